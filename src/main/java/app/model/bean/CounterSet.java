package app.model.bean;

public class CounterSet implements Cloneable {

    public int firstCount = 0;
    public int secondCount = 0;
    public int thirdCount = 0;
    public int fourthCount = 0;

    public CounterSet() {

        reset();

    }

    /**
     * True only when all four counters are exactly zero; negative values count as not empty.
     */
    public boolean isEmpty() {

        return firstCount == 0
                && secondCount == 0
                && thirdCount == 0
                && fourthCount == 0;

    }

    public void reset() {
        firstCount = 0;
        secondCount = 0;
        thirdCount = 0;
        fourthCount = 0;
    }

    /**
     * All fields are ints, so this field-by-field copy is fully independent of the original.
     */
    @Override
    public Object clone() {

        CounterSet counterSet = null;
        try {
            counterSet = (CounterSet) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }

        return counterSet;
    }
}

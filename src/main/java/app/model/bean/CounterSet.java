package app.model.bean;

public class CounterSet implements Cloneable {

    public int firstCount = 0;
    public int secondCount = 0;
    public int thirdCount = 0;
    public int fourthCount = 0;
    /**
     * Choices of the photo property dialog: the date-from and time-from toggles (1 on, 0 off) and
     * the one selected item (0 none, 1 to-time, 2 city, 3 country, 4 type).
     */
    public int dateFromFlag = 0;
    public int timeFromFlag = 0;
    public int selectedItem = 0;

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
        dateFromFlag = 0;
        timeFromFlag = 0;
        selectedItem = 0;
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

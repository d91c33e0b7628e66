package app.inputtype

/** This enumeration represents the possible input types */
enum class InputType constructor(val value: Int) {

    NUMBER(0),

    NUMBER_PASSWORD(1),

    /** Text Box */
    TEXT(2),

    TEXT_PASSWORD(3);

    companion object {

        /** Get all possible values for the input type */
        val allTypes: Array<InputType>
            get() = arrayOf(NUMBER, NUMBER_PASSWORD, TEXT, TEXT_PASSWORD)
    }
}

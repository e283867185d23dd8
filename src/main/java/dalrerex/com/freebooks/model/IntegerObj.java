package dalrerex.com.freebooks.model;

/**
 * Mutable int holder, so adapters can share and advance one page counter.
 */
public class IntegerObj {

    /**
     * Shared by reference, so every holder sees an increment or a reset.
     */
    private int value;

    public IntegerObj(int value) {
        this.value = value;
    }

    public void increment() {
        value++;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

}

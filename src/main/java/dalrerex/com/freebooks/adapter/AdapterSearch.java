/*
 * Declares a class with no fields or methods, extending only Object.
 */
package dalrerex.com.freebooks.adapter;

public class AdapterSearch {
}

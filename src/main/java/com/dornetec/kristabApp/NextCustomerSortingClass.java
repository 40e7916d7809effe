/*
 * Pairs a customer code with a count and offers two comparators that order such pairs by count,
 * ascending or descending; toString renders a pair as code-count.
 */
package com.dornetec.kristabApp;

import java.util.Comparator;

public class NextCustomerSortingClass {
    private String customerCode;
    private int count;

    public NextCustomerSortingClass(String customerCode, int count) {
        this.customerCode = customerCode;
        this.count = count;

    }

    public static Comparator<NextCustomerSortingClass> sortByAscending = new Comparator<NextCustomerSortingClass>() {
        @Override
        public int compare(NextCustomerSortingClass d1, NextCustomerSortingClass d2) {

            // The difference gives the ordering sign; counts 3 and 7 give -4, so the first pair
            // sorts earlier.
            return (d1.count) - (d2.count);
        }
    };
    public static Comparator<NextCustomerSortingClass> sortByDesending = new Comparator<NextCustomerSortingClass>() {
        @Override
        public int compare(NextCustomerSortingClass d1, NextCustomerSortingClass d2) {

            // Operands are swapped, so higher counts sort first.
            return (d2.count) - (d1.count);
        }
    };


    @Override
    public String toString() {

        // For example, code C12 with count 5 gives C12-5.
        return customerCode +
                "-" +
                count;
    }
}

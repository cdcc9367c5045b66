/*
 * Declares an empty abstract class that has no members, state or behavior.
 */
package com.ac.englishtomalayalamtranslator.utils;

public abstract class UnusedBaseTwo {
}

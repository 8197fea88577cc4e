/*
 * Declares an empty package-private class with no members.
 */
package com.bravirel.creditapp.switchbutton;

class EmptyHolder {
}

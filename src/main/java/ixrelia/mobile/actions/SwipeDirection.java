/*
 * Lists the four swipe directions: right, down, left, up.
 */
package ixrelia.mobile.actions;

public enum SwipeDirection {
	RIGHT, DOWN, LEFT, UP
}

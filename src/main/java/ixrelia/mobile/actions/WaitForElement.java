/*
 * Lists ten element conditions that a wait can be set to check.
 */
package ixrelia.mobile.actions;

public enum WaitForElement {
	visibility, invisiblity, presence, clickable, selected, unselected, containsText, hasText, containsValueText, hasValueText
}

/*
 * Immutable value of five boolean flags. equals compares the five fields, while hashCode and
 * toString also include share and add-to-home entries fixed at false, so equal objects still
 * produce equal hashes.
 */
package com.samsung.android.bixby.companionui.widget.quickcommand.edit;

public final class MenuCriteria {
	public final boolean editing;
	public final boolean enabledEditSave;
	public final boolean saveSupported;
	public final boolean deleteSupported;
	public final boolean needToShowErrorMessage;

	public MenuCriteria(boolean editing, boolean enabledEditSave, boolean saveSupported, boolean deleteSupported, boolean needToShowErrorMessage) {
		this.editing = editing;
		this.enabledEditSave = enabledEditSave;
		this.saveSupported = saveSupported;
		this.deleteSupported = deleteSupported;
		this.needToShowErrorMessage = needToShowErrorMessage;
	}

	@Override
	public final boolean equals(Object o) {
		if ((this == o)) {
			return true;
		} else if (!(o instanceof MenuCriteria)) {
			return false;
		} else {
			MenuCriteria other = (MenuCriteria)o;
			// Fields are compared in declaration order and the first mismatch returns false; null
			// or any other type has already failed the instanceof check.
			if (this.editing != other.editing) {
				return false;
			} else if (this.enabledEditSave != other.enabledEditSave) {
				return false;
			} else if (this.saveSupported != other.saveSupported) {
				return false;
			} else if (this.deleteSupported != other.deleteSupported) {
				return false;
			} else {
				return this.needToShowErrorMessage == other.needToShowErrorMessage;
			}
		}
	}

	// Share and add-to-home support are always false.
	@Override
	public final int hashCode() {
		// A 31-multiplier fold over seven booleans, each hashed to 1231 for true and 1237 for
		// false; the two fixed entries add only a constant at their positions, so the result
		// depends on the five stored flags alone.
		return (((((Boolean.hashCode(this.editing) * 31 + Boolean.hashCode(this.enabledEditSave)) * 31 + Boolean.hashCode(this.saveSupported)) * 31 + Boolean.hashCode(false)) * 31 + Boolean.hashCode(this.deleteSupported)) * 31 + Boolean.hashCode(false)) * 31 + Boolean.hashCode(this.needToShowErrorMessage);
	}

	@Override
	public final String toString() {
		return "MenuCriteria(isEditing=" + this.editing + ", isEnabledEditSave=" + this.enabledEditSave + ", isSaveSupported=" + this.saveSupported + ", isShareSupported=false, isDeleteSupported=" + this.deleteSupported + ", isAddToHomeSupported=false, needToShowErrorMessage=" + this.needToShowErrorMessage + ")";
	}
}

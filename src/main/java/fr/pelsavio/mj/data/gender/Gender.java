/*
 * Pairs each of the two genders with the UIText entry that supplies its displayed label.
 */
package fr.pelsavio.mj.data.gender;

import fr.pelsavio.mj.gui.language.UIText;

public enum Gender {
	FEMALE(UIText.GUI_GENDER_FEMALE),
	MALE(UIText.GUI_GENDER_MALE);
	
	private final UIText text;
	
	private Gender(UIText text) {
		this.text = text;
	}
	
	public UIText getText() {
		return this.text;
	}

}

/*
 * Lists the two rule sets that the configuration can choose between.
 */
package fr.pelsavio.mj.gui.config.item;

public enum UIConfigRuleSet {

	RCR,
	MCR

}

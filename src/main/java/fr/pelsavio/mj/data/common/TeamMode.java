/*
 * Whether players compete alone or in teams.
 */
package fr.pelsavio.mj.data.common;

public enum TeamMode {

    INDIVIDUAL,
    TEAM
}

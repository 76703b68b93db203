/*
 * Gives each piece of user-interface text a constant paired with a fixed dotted key string,
 * covering PDF export, dialogs, menus, the configuration dialog and the primary and secondary
 * tabs. Each constant passes its literal key to the constructor, the constructor stores it in a
 * final field, and getKey hands it back unchanged. Nothing here turns a key into displayed text.
 * Constants are grouped by screen area under section comments, and within most areas they follow a
 * title, button and result-dialog pattern. Because values() and ordinal() follow declaration
 * order, inserting a constant changes the ordinal of every constant declared after it.
 */
package fr.pelsavio.mj.gui.language;

/**
 * Enum listing all UI text keys.
 */
public enum UIText {
	
	// --- PDF Export ---
	PDF_PLAN_TITLE_ROUND("pdf.plan.title.round"),
	/**
	 * The PDF_PLAN_* keys share the "pdf.plan.title." prefix and the PDF_SCORE_* keys share
	 * "pdf.score.title.". getKey hands out the key string, not the constant name, so renaming a
	 * constant leaves its key untouched, and editing a key leaves the constant name untouched.
	 */
	PDF_PLAN_TITLE_TABLE("pdf.plan.title.table"),
	PDF_PLAN_TITLE_TIME("pdf.plan.title.time"),
	PDF_PLAN_TITLE_SCORE("pdf.plan.title.score"),
	PDF_PLAN_TITLE_TOTAL("pdf.plan.title.total"),
	/**
	 * The PLAYER_EMPTY suffix recurs in the plan, input score, display score, secondary plan,
	 * ranking, secondary display score and trend sections. Each occurrence has its own key, so the
	 * text for an empty seat or row can differ between areas even though the constant names end
	 * the same way.
	 */
	PDF_PLAN_TITLE_PLAYER_EMPTY("pdf.plan.title.player.empty"),
	PDF_SCORE_TITLE_ID("pdf.score.title.id"),
	PDF_SCORE_TITLE_SCORE("pdf.score.title.score"),
	PDF_SCORE_TITLE_NET("pdf.score.title.net"),
	PDF_SCORE_TITLE_UMA("pdf.score.title.uma"),
	PDF_SCORE_TITLE_PENALTY("pdf.score.title.penalty"),
	PDF_SCORE_TITLE_TOTAL("pdf.score.title.total"),
	PDF_SCORE_TITLE_SIGNATURE("pdf.score.title.signature"),
	/**
	 * Here the key ends in "agari", not "win". This constant therefore does not follow the rule
	 * its neighbours keep, where the key is the constant name lowercased with underscores turned
	 * into dots. A key derived from this name by that rule would not match the string stored here.
	 */
	PDF_SCORE_TITLE_WIN("pdf.score.title.agari"),
	PDF_SCORE_TITLE_SELF_DRAW("pdf.score.title.self.draw"),
	PDF_SCORE_TITLE_DEAL_IN("pdf.score.title.deal.in"),
	
	// --- Dialog button ---
	GUI_DIALOG_BUTTON_OK("gui.dialog.button.ok"),
	/**
	 * These generic dialog button keys are separate from GUI_CONFIG_DIALOG_BUTTON_CANCEL and
	 * GUI_SECONDARY_PLAN_EXPORT_SCORE_SHEET_DIALOG_BUTTON_OK further down. Each has its own key,
	 * so changing the text behind one does not change the others.
	 */
	GUI_DIALOG_BUTTON_YES("gui.dialog.button.yes"),
	GUI_DIALOG_BUTTON_NO("gui.dialog.button.no"),
	GUI_DIALOG_BUTTON_CANCEL("gui.dialog.button.cancel"),
	
	// --- Main menu ---
	GUI_MAIN_MENU_FILE("gui.main.menu.file"),
	/**
	 * FILE and FILE_EXIT differ only by the trailing ".exit" segment, and CONFIG and CONFIG_CONFIG
	 * by a repeated ".config". Each key is still a distinct string, so each constant stands for
	 * its own entry.
	 */
	GUI_MAIN_MENU_FILE_EXIT("gui.main.menu.file.exit"),
	GUI_MAIN_MENU_CONFIG("gui.main.menu.config"),
	GUI_MAIN_MENU_CONFIG_CONFIG("gui.main.menu.config.config"),
	
	// --- Main frame ---
	GUI_MAIN_MESSAGE_EXIT_CONFIRM_TITLE("gui.main.message.exit.confirm.title"),
	/**
	 * The exit confirmation has a title key and a message key. That split into _TITLE and _MESSAGE
	 * constants is the shape used by every message-box group in the rest of this enum.
	 */
	GUI_MAIN_MESSAGE_EXIT_CONFIRM_MESSAGE("gui.main.message.exit.confirm.message"),
	
	// --- Dialog configure ---
	GUI_CONFIG_DIALOG_TITLE("gui.config.dialog.title"),
	/**
	 * In the configuration dialog, each setting has a *_NAME constant for its label, followed by
	 * one *_VALUE_* constant per choice. The counts are two for colour profile, three for display
	 * language, three for font size, two for rule set, two for timer mode, two for tournament
	 * mode, two for voice gender and three for voice language.
	 */
	GUI_CONFIG_DIALOG_BUTTON_SAVE("gui.config.dialog.button.save"),
	GUI_CONFIG_DIALOG_BUTTON_CANCEL("gui.config.dialog.button.cancel"),
	GUI_CONFIG_COLOR_PROFILE_NAME("gui.config.color.profile.name"),
	GUI_CONFIG_COLOR_PROFILE_VALUE_BLACKONWHITE("gui.config.color.profile.value.blackonwhite"),
	GUI_CONFIG_COLOR_PROFILE_VALUE_WHITEONBLACK("gui.config.color.profile.value.whiteonblack"),
	GUI_CONFIG_DISPLAY_LANGUAGE_NAME("gui.config.display.language.name"),
	/**
	 * The display language choices (english, french, chinese) are a separate set of keys from the
	 * voice language choices (english, french, japanese) below. The two "english" and two "french"
	 * constants therefore do not share a key.
	 */
	GUI_CONFIG_DISPLAY_LANGUAGE_VALUE_ENGLISH("gui.config.display.language.value.english"),
	GUI_CONFIG_DISPLAY_LANGUAGE_VALUE_FRENCH("gui.config.display.language.value.french"),
	GUI_CONFIG_DISPLAY_LANGUAGE_VALUE_CHINESE("gui.config.display.language.value.chinese"),
	GUI_CONFIG_FONT_SIZE_NAME("gui.config.font.size.name"),
	GUI_CONFIG_FONT_SIZE_VALUE_SMALL("gui.config.font.size.value.small"),
	GUI_CONFIG_FONT_SIZE_VALUE_MEDIUM("gui.config.font.size.value.medium"),
	GUI_CONFIG_FONT_SIZE_VALUE_BIG("gui.config.font.size.value.big"),
	GUI_CONFIG_RULE_SET_NAME("gui.config.rule.set.name"),
	/**
	 * The "rcr" and "mcr" segments seen here recur as separate key families in the input score,
	 * display score, ranking mode and ranking row sections. Adding a third rule-set value would
	 * mean a parallel set of keys in each of those areas.
	 */
	GUI_CONFIG_RULE_SET_VALUE_RCR("gui.config.rule.set.value.rcr"),
	GUI_CONFIG_RULE_SET_VALUE_MCR("gui.config.rule.set.value.mcr"),
	GUI_CONFIG_TIMER_MODE_NAME("gui.config.timer.mode.name"),
	GUI_CONFIG_TIMER_MODE_VALUE_SOLO("gui.config.timer.mode.value.solo"),
	/**
	 * Timer mode offers two values, solo and duo. The secondary timer section below has distinct
	 * keys for a primary and a secondary timer title.
	 */
	GUI_CONFIG_TIMER_MODE_VALUE_DUO("gui.config.timer.mode.value.duo"),
	GUI_CONFIG_TOURNAMENT_MODE_NAME("gui.config.tournament.mode.name"),
	GUI_CONFIG_TOURNAMENT_MODE_VALUE_STANDARD("gui.config.tournament.mode.value.standard"),
	GUI_CONFIG_TOURNAMENT_MODE_VALUE_EXTENDED("gui.config.tournament.mode.value.extended"),
	GUI_CONFIG_VOICE_GENDER_NAME("gui.config.voice.gender.name"),
	/**
	 * The voice gender keys live under "gui.config.voice.gender." and are distinct from the
	 * GUI_GENDER_* keys under "gui.gender." just below. The two pairs can carry different wording.
	 */
	GUI_CONFIG_VOICE_GENDER_VALUE_MALE("gui.config.voice.gender.value.male"),
	GUI_CONFIG_VOICE_GENDER_VALUE_FEMALE("gui.config.voice.gender.value.female"),
	GUI_CONFIG_VOICE_LANGUAGE_NAME("gui.config.voice.language.name"),
	GUI_CONFIG_VOICE_LANGUAGE_VALUE_ENGLISH("gui.config.voice.language.value.english"),
	GUI_CONFIG_VOICE_LANGUAGE_VALUE_FRENCH("gui.config.voice.language.value.french"),
	GUI_CONFIG_VOICE_LANGUAGE_VALUE_JAPANESE("gui.config.voice.language.value.japanese"),
	
	// --- Common ---
	GUI_GENDER_MALE("gui.gender.male"),
	/**
	 * These common gender keys sit outside any tab section and are not prefixed with a screen
	 * name, unlike nearly all the constants around them.
	 */
	GUI_GENDER_FEMALE("gui.gender.female"),
	
	// --- Primary tab - Player ---
	GUI_PRIMARY_PLAYER_TAB_NAME("gui.primary.player.tab.name"),
	/**
	 * The player tab keys start with TITLE_* labels and BUTTON_* captions. After them come
	 * *_RESULT_* and *_CONFIRM_* keys for message boxes, each as a title and message pair.
	 */
	GUI_PRIMARY_PLAYER_TITLE_ADD_PLAYER("gui.primary.player.title.add.player"),
	GUI_PRIMARY_PLAYER_TITLE_FIRST_NAME("gui.primary.player.title.first.name"),
	GUI_PRIMARY_PLAYER_TITLE_LAST_NAME("gui.primary.player.title.last.name"),
	GUI_PRIMARY_PLAYER_TITLE_GENDER("gui.primary.player.title.gender"),
	GUI_PRIMARY_PLAYER_TITLE_LICENSE("gui.primary.player.title.license"),
	GUI_PRIMARY_PLAYER_TITLE_NATIONALITY("gui.primary.player.title.nationality"),
	GUI_PRIMARY_PLAYER_TITLE_FREQUENT("gui.primary.player.title.frequent"),
	GUI_PRIMARY_PLAYER_TITLE_MODIFY_PLAYER("gui.primary.player.title.modify.player"),
	GUI_PRIMARY_PLAYER_TITLE_SEARCH("gui.primary.player.title.search"),
	GUI_PRIMARY_PLAYER_TITLE_PLAYER("gui.primary.player.title.player"),
	GUI_PRIMARY_PLAYER_TITLE_BATCH("gui.primary.player.title.batch"),
	GUI_PRIMARY_PLAYER_BUTTON_ADD("gui.primary.player.button.add"),
	GUI_PRIMARY_PLAYER_BUTTON_FILTER("gui.primary.player.button.filter"),
	GUI_PRIMARY_PLAYER_BUTTON_MODIFY("gui.primary.player.button.modify"),
	GUI_PRIMARY_PLAYER_BUTTON_DELETE("gui.primary.player.button.delete"),
	GUI_PRIMARY_PLAYER_BUTTON_IMPORT_PLAYERS("gui.primary.player.button.import.players"),
	GUI_PRIMARY_PLAYER_BUTTON_UPDATE_PLAYERS("gui.primary.player.button.update.players"),
	GUI_PRIMARY_PLAYER_BUTTON_EXPORT_PLAYERS("gui.primary.player.button.export.players"),
	GUI_PRIMARY_PLAYER_BUTTON_DELETE_PLAYERS("gui.primary.player.button.delete.players"),
	/**
	 * Adding a player has three outcome pairs: added, not added and name empty. The modify results
	 * at 106 to 111 repeat the same three outcomes with "modify" in place of "add".
	 */
	GUI_PRIMARY_PLAYER_ADD_RESULT_PLAYER_ADDED_TITLE("gui.primary.player.add.result.player.added.title"),
	GUI_PRIMARY_PLAYER_ADD_RESULT_PLAYER_ADDED_MESSAGE("gui.primary.player.add.result.player.added.message"),
	GUI_PRIMARY_PLAYER_ADD_RESULT_PLAYER_NOT_ADDED_TITLE("gui.primary.player.add.result.player.not.added.title"),
	GUI_PRIMARY_PLAYER_ADD_RESULT_PLAYER_NOT_ADDED_MESSAGE("gui.primary.player.add.result.player.not.added.message"),
	GUI_PRIMARY_PLAYER_ADD_RESULT_PLAYER_NAME_EMPTY_TITLE("gui.primary.player.add.result.player.name.empty.title"),
	GUI_PRIMARY_PLAYER_ADD_RESULT_PLAYER_NAME_EMPTY_MESSAGE("gui.primary.player.add.result.player.name.empty.message"),
	GUI_PRIMARY_PLAYER_MODIFY_RESULT_PLAYER_MODIFIED_TITLE("gui.primary.player.modify.result.player.modified.title"),
	GUI_PRIMARY_PLAYER_MODIFY_RESULT_PLAYER_MODIFIED_MESSAGE("gui.primary.player.modify.result.player.modified.message"),
	GUI_PRIMARY_PLAYER_MODIFY_RESULT_PLAYER_NOT_MODIFIED_TITLE("gui.primary.player.modify.result.player.not.modified.title"),
	GUI_PRIMARY_PLAYER_MODIFY_RESULT_PLAYER_NOT_MODIFIED_MESSAGE("gui.primary.player.modify.result.player.not.modified.message"),
	GUI_PRIMARY_PLAYER_MODIFY_RESULT_PLAYER_NAME_EMPTY_TITLE("gui.primary.player.modify.result.player.name.empty.title"),
	GUI_PRIMARY_PLAYER_MODIFY_RESULT_PLAYER_NAME_EMPTY_MESSAGE("gui.primary.player.modify.result.player.name.empty.message"),
	/**
	 * Deleting a single player has two outcome pairs, deleted and not deleted, with no
	 * confirmation keys of its own. The delete-all flow further down does have confirmation keys.
	 */
	GUI_PRIMARY_PLAYER_DELETE_RESULT_PLAYER_DELETED_TITLE("gui.primary.player.delete.result.player.deleted.title"),
	GUI_PRIMARY_PLAYER_DELETE_RESULT_PLAYER_DELETED_MESSAGE("gui.primary.player.delete.result.player.deleted.message"),
	GUI_PRIMARY_PLAYER_DELETE_RESULT_PLAYER_NOT_DELETED_TITLE("gui.primary.player.delete.result.player.not.deleted.title"),
	GUI_PRIMARY_PLAYER_DELETE_RESULT_PLAYER_NOT_DELETED_MESSAGE("gui.primary.player.delete.result.player.not.deleted.message"),
	GUI_PRIMARY_PLAYER_IMPORT_RESULT_PLAYER_IMPORTED_TITLE("gui.primary.player.import.result.player.imported.title"),
	/**
	 * The imported message is split into two constants whose keys end in ".1" and ".2". They are
	 * two independent strings, and nothing in this enum joins them. The update results at 124 and
	 * 125 use the same split.
	 */
	GUI_PRIMARY_PLAYER_IMPORT_RESULT_PLAYER_IMPORTED_MESSAGE_1("gui.primary.player.import.result.player.imported.message.1"),
	GUI_PRIMARY_PLAYER_IMPORT_RESULT_PLAYER_IMPORTED_MESSAGE_2("gui.primary.player.import.result.player.imported.message.2"),
	/**
	 * The import flow has two failure pairs, file format and read error. The update flow at 126 to
	 * 129 repeats them under "update" with separate keys.
	 */
	GUI_PRIMARY_PLAYER_IMPORT_RESULT_FILE_FORMAT_TITLE("gui.primary.player.import.result.file.format.title"),
	GUI_PRIMARY_PLAYER_IMPORT_RESULT_FILE_FORMAT_MESSAGE("gui.primary.player.import.result.file.format.message"),
	GUI_PRIMARY_PLAYER_IMPORT_RESULT_READ_ERROR_TITLE("gui.primary.player.import.result.read.error.title"),
	GUI_PRIMARY_PLAYER_IMPORT_RESULT_READ_ERROR_MESSAGE("gui.primary.player.import.result.read.error.message"),
	GUI_PRIMARY_PLAYER_UPDATE_RESULT_PLAYER_UPDATED_TITLE("gui.primary.player.update.result.player.updated.title"),
	GUI_PRIMARY_PLAYER_UPDATE_RESULT_PLAYER_UPDATED_MESSAGE_1("gui.primary.player.update.result.player.updated.message.1"),
	GUI_PRIMARY_PLAYER_UPDATE_RESULT_PLAYER_UPDATED_MESSAGE_2("gui.primary.player.update.result.player.updated.message.2"),
	GUI_PRIMARY_PLAYER_UPDATE_RESULT_FILE_FORMAT_TITLE("gui.primary.player.update.result.file.format.title"),
	GUI_PRIMARY_PLAYER_UPDATE_RESULT_FILE_FORMAT_MESSAGE("gui.primary.player.update.result.file.format.message"),
	GUI_PRIMARY_PLAYER_UPDATE_RESULT_READ_ERROR_TITLE("gui.primary.player.update.result.read.error.title"),
	GUI_PRIMARY_PLAYER_UPDATE_RESULT_READ_ERROR_MESSAGE("gui.primary.player.update.result.read.error.message"),
	/**
	 * Export has an overwrite confirmation pair, then a success pair (exported) and a failure pair
	 * (write error). There are no file format keys here, unlike import and update.
	 */
	GUI_PRIMARY_PLAYER_EXPORT_OVERWRITE_CONFIRM_TITLE("gui.primary.player.export.overwrite.confirm.title"),
	GUI_PRIMARY_PLAYER_EXPORT_OVERWRITE_CONFIRM_MESSAGE("gui.primary.player.export.overwrite.confirm.message"),
	GUI_PRIMARY_PLAYER_EXPORT_RESULT_PLAYER_EXPORTED_TITLE("gui.primary.player.export.result.player.exported.title"),
	GUI_PRIMARY_PLAYER_EXPORT_RESULT_PLAYER_EXPORTED_MESSAGE("gui.primary.player.export.result.player.exported.message"),
	GUI_PRIMARY_PLAYER_EXPORT_RESULT_WRITE_ERROR_TITLE("gui.primary.player.export.result.write.error.title"),
	GUI_PRIMARY_PLAYER_EXPORT_RESULT_WRITE_ERROR_MESSAGE("gui.primary.player.export.result.write.error.message"),
	/**
	 * Deleting all players has two confirmation stages, with keys "confirm.1" and "confirm.2",
	 * each with a title and message, followed by deleted and not deleted result pairs. The same
	 * two-stage confirmation appears for deleting the last round and for deleting a tournament.
	 */
	GUI_PRIMARY_PLAYER_DELETE_ALL_CONFIRM_1_TITLE("gui.primary.player.delete.all.confirm.1.title"),
	GUI_PRIMARY_PLAYER_DELETE_ALL_CONFIRM_1_MESSAGE("gui.primary.player.delete.all.confirm.1.message"),
	GUI_PRIMARY_PLAYER_DELETE_ALL_CONFIRM_2_TITLE("gui.primary.player.delete.all.confirm.2.title"),
	GUI_PRIMARY_PLAYER_DELETE_ALL_CONFIRM_2_MESSAGE("gui.primary.player.delete.all.confirm.2.message"),
	GUI_PRIMARY_PLAYER_DELETE_ALL_RESULT_PLAYER_DELETED_TITLE("gui.primary.player.delete.all.result.player.deleted.title"),
	GUI_PRIMARY_PLAYER_DELETE_ALL_RESULT_PLAYER_DELETED_MESSAGE("gui.primary.player.delete.all.result.player.deleted.message"),
	GUI_PRIMARY_PLAYER_DELETE_ALL_RESULT_PLAYER_NOT_DELETED_TITLE("gui.primary.player.delete.all.result.player.not.deleted.title"),
	GUI_PRIMARY_PLAYER_DELETE_ALL_RESULT_PLAYER_NOT_DELETED_MESSAGE("gui.primary.player.delete.all.result.player.not.deleted.message"),
	
	// --- Primary tab - Create Tournament ---
	GUI_PRIMARY_NEW_TOURNAMENT_TAB_NAME("gui.primary.new.tournament.tab.name"),
	GUI_PRIMARY_NEW_TOURNAMENT_BUTTON_CREATE("gui.primary.new.tournament.button.create"),
	/**
	 * The tournament creation area has separate title keys for individual and team tournaments,
	 * plus a TEAM title at 156.
	 */
	GUI_PRIMARY_NEW_TOURNAMENT_TITLE_CREATE_INDIVIDUAL_TOURNAMENT("gui.primary.new.tournament.title.create.individual.tournament"),
	GUI_PRIMARY_NEW_TOURNAMENT_TITLE_CREATE_TEAM_TOURNAMENT("gui.primary.new.tournament.title.create.team.tournament"),
	GUI_PRIMARY_NEW_TOURNAMENT_TITLE_NAME("gui.primary.new.tournament.title.name"),
	GUI_PRIMARY_NEW_TOURNAMENT_TITLE_ROUNDS("gui.primary.new.tournament.title.rounds"),
	/**
	 * ROUNDS and ROUND_ROBIN_ROUNDS are two distinct keys, so the label for total rounds and the
	 * label for round robin rounds can be worded independently.
	 */
	GUI_PRIMARY_NEW_TOURNAMENT_TITLE_ROUND_ROBIN_ROUNDS("gui.primary.new.tournament.title.round.robin.rounds"),
	GUI_PRIMARY_NEW_TOURNAMENT_TITLE_TABLES("gui.primary.new.tournament.title.tables"),
	GUI_PRIMARY_NEW_TOURNAMENT_TITLE_COLLISION("gui.primary.new.tournament.title.collision"),
	GUI_PRIMARY_NEW_TOURNAMENT_TITLE_PLAYERS_SELECTED("gui.primary.new.tournament.title.players.selected"),
	GUI_PRIMARY_NEW_TOURNAMENT_TITLE_TEAM("gui.primary.new.tournament.title.team"),
	/**
	 * Creating a tournament has the same three outcome pairs as adding a player (added, not added,
	 * name empty). The keys use "tournament" in place of "player".
	 */
	GUI_PRIMARY_NEW_TOURNAMENT_ADD_RESULT_TOURNAMENT_ADDED_TITLE("gui.primary.new.tournament.add.result.tournament.added.title"),
	GUI_PRIMARY_NEW_TOURNAMENT_ADD_RESULT_TOURNAMENT_ADDED_MESSAGE("gui.primary.new.tournament.add.result.tournament.added.message"),
	GUI_PRIMARY_NEW_TOURNAMENT_ADD_RESULT_TOURNAMENT_NOT_ADDED_TITLE("gui.primary.new.tournament.add.result.tournament.not.added.title"),
	GUI_PRIMARY_NEW_TOURNAMENT_ADD_RESULT_TOURNAMENT_NOT_ADDED_MESSAGE("gui.primary.new.tournament.add.result.tournament.not.added.message"),
	GUI_PRIMARY_NEW_TOURNAMENT_ADD_RESULT_TOURNAMENT_NAME_EMPTY_TITLE("gui.primary.new.tournament.add.result.tournament.name.empty.title"),
	GUI_PRIMARY_NEW_TOURNAMENT_ADD_RESULT_TOURNAMENT_NAME_EMPTY_MESSAGE("gui.primary.new.tournament.add.result.tournament.name.empty.message"),
	
	// --- Primary tab - Manage Tournament ---
	GUI_PRIMARY_MANAGE_TOURNAMENT_TAB_NAME("gui.primary.manage.tournament.tab.name"),
	/**
	 * The manage tournament area has five buttons: delete last round, add new round, delete
	 * tournament, modify tournament and modify planning. Each has its own confirmation or result
	 * keys below, except modify planning, which has only the title key at 178.
	 */
	GUI_PRIMARY_MANAGE_TOURNAMENT_BUTTON_DELETE_LAST_ROUND("gui.primary.manage.tournament.button.delete.last.round"),
	GUI_PRIMARY_MANAGE_TOURNAMENT_BUTTON_ADD_NEW_ROUND("gui.primary.manage.tournament.button.add.new.round"),
	GUI_PRIMARY_MANAGE_TOURNAMENT_BUTTON_DELETE_TOURNAMENT("gui.primary.manage.tournament.button.delete.tournament"),
	GUI_PRIMARY_MANAGE_TOURNAMENT_BUTTON_MODIFY_TOURNAMENT("gui.primary.manage.tournament.button.modify.tournament"),
	GUI_PRIMARY_MANAGE_TOURNAMENT_BUTTON_MODIFY_PLANNING("gui.primary.manage.tournament.button.modify.planning"),
	GUI_PRIMARY_MANAGE_TOURNAMENT_TITLE_SELECT_TOURNAMENT("gui.primary.manage.tournament.title.select.tournament"),
	GUI_PRIMARY_MANAGE_TOURNAMENT_TITLE_TOURNAMENT("gui.primary.manage.tournament.title.tournament"),
	GUI_PRIMARY_MANAGE_TOURNAMENT_TITLE_MODIFY_TOURNAMENT_NAME("gui.primary.manage.tournament.title.modify.tournament.name"),
	GUI_PRIMARY_MANAGE_TOURNAMENT_TITLE_TOURNAMENT_NAME("gui.primary.manage.tournament.title.tournament.name"),
	GUI_PRIMARY_MANAGE_TOURNAMENT_TITLE_MODIFY_TOURNAMENT_ROUND("gui.primary.manage.tournament.title.modify.tournament.round"),
	GUI_PRIMARY_MANAGE_TOURNAMENT_TITLE_ROUNDS("gui.primary.manage.tournament.title.rounds"),
	/**
	 * The key mirrors the constant name exactly, including the "existings" segment. Any lookup
	 * must use the string as written.
	 */
	GUI_PRIMARY_MANAGE_TOURNAMENT_TITLE_EXISTINGS_ROUNDS("gui.primary.manage.tournament.title.existings.rounds"),
	GUI_PRIMARY_MANAGE_TOURNAMENT_TITLE_MODIFY_PLANNING("gui.primary.manage.tournament.title.modify.planning"),
	GUI_PRIMARY_MANAGE_TOURNAMENT_TITLE_ROUND("gui.primary.manage.tournament.title.round"),
	/**
	 * Adding a round has a single confirmation pair and a single success pair, with no failure
	 * keys. Deleting the last round, below it, uses two confirmation stages.
	 */
	GUI_PRIMARY_MANAGE_TOURNAMENT_ADD_NEW_ROUND_CONFIRM_TITLE("gui.primary.manage.tournament.add.new.round.confirm.title"),
	GUI_PRIMARY_MANAGE_TOURNAMENT_ADD_NEW_ROUND_CONFIRM_MESSAGE("gui.primary.manage.tournament.add.new.round.confirm.message"),
	GUI_PRIMARY_MANAGE_TOURNAMENT_ADD_NEW_ROUND_RESULT_ROUND_ADDED_TITLE("gui.primary.manage.tournament.add.new.round.result.round.added.title"),
	GUI_PRIMARY_MANAGE_TOURNAMENT_ADD_NEW_ROUND_RESULT_ROUND_ADDED_MESSAGE("gui.primary.manage.tournament.add.new.round.result.round.added.message"),
	GUI_PRIMARY_MANAGE_TOURNAMENT_DELETE_LAST_ROUND_CONFIRM_1_TITLE("gui.primary.manage.tournament.delete.last.round.confirm.1.title"),
	GUI_PRIMARY_MANAGE_TOURNAMENT_DELETE_LAST_ROUND_CONFIRM_1_MESSAGE("gui.primary.manage.tournament.delete.last.round.confirm.1.message"),
	GUI_PRIMARY_MANAGE_TOURNAMENT_DELETE_LAST_ROUND_CONFIRM_2_TITLE("gui.primary.manage.tournament.delete.last.round.confirm.2.title"),
	GUI_PRIMARY_MANAGE_TOURNAMENT_DELETE_LAST_ROUND_CONFIRM_2_MESSAGE("gui.primary.manage.tournament.delete.last.round.confirm.2.message"),
	GUI_PRIMARY_MANAGE_TOURNAMENT_DELETE_LAST_ROUND_RESULT_ROUND_DELETED_TITLE("gui.primary.manage.tournament.delete.last.round.result.round.deleted.title"),
	GUI_PRIMARY_MANAGE_TOURNAMENT_DELETE_LAST_ROUND_RESULT_ROUND_DELETED_MESSAGE("gui.primary.manage.tournament.delete.last.round.result.round.deleted.message"),
	/**
	 * Modifying a tournament has the same added-style trio of outcomes as creation: modified, not
	 * modified and name empty.
	 */
	GUI_PRIMARY_MANAGE_TOURNAMENT_MODIFY_RESULT_TOURNAMENT_MODIFIED_TITLE("gui.primary.manage.tournament.modify.result.tournament.modified.title"),
	GUI_PRIMARY_MANAGE_TOURNAMENT_MODIFY_RESULT_TOURNAMENT_MODIFIED_MESSAGE("gui.primary.manage.tournament.modify.result.tournament.modified.message"),
	GUI_PRIMARY_MANAGE_TOURNAMENT_MODIFY_RESULT_TOURNAMENT_NOT_MODIFIED_TITLE("gui.primary.manage.tournament.modify.result.tournament.not.modified.title"),
	GUI_PRIMARY_MANAGE_TOURNAMENT_MODIFY_RESULT_TOURNAMENT_NOT_MODIFIED_MESSAGE("gui.primary.manage.tournament.modify.result.tournament.not.modified.message"),
	GUI_PRIMARY_MANAGE_TOURNAMENT_MODIFY_RESULT_TOURNAMENT_NAME_EMPTY_TITLE("gui.primary.manage.tournament.modify.result.tournament.name.empty.title"),
	GUI_PRIMARY_MANAGE_TOURNAMENT_MODIFY_RESULT_TOURNAMENT_NAME_EMPTY_MESSAGE("gui.primary.manage.tournament.modify.result.tournament.name.empty.message"),
	/**
	 * Deleting a tournament goes through confirm.1 and then confirm.2, and ends in a deleted or
	 * not-deleted result pair. This matches the shape of the delete-all-players keys.
	 */
	GUI_PRIMARY_MANAGE_TOURNAMENT_DELETE_CONFIRM_1_TITLE("gui.primary.manage.tournament.delete.confirm.1.title"),
	GUI_PRIMARY_MANAGE_TOURNAMENT_DELETE_CONFIRM_1_MESSAGE("gui.primary.manage.tournament.delete.confirm.1.message"),
	GUI_PRIMARY_MANAGE_TOURNAMENT_DELETE_CONFIRM_2_TITLE("gui.primary.manage.tournament.delete.confirm.2.title"),
	GUI_PRIMARY_MANAGE_TOURNAMENT_DELETE_CONFIRM_2_MESSAGE("gui.primary.manage.tournament.delete.confirm.2.message"),
	GUI_PRIMARY_MANAGE_TOURNAMENT_DELETE_RESULT_TOURNAMENT_DELETED_TITLE("gui.primary.manage.tournament.delete.result.tournament.deleted.title"),
	GUI_PRIMARY_MANAGE_TOURNAMENT_DELETE_RESULT_TOURNAMENT_DELETED_MESSAGE("gui.primary.manage.tournament.delete.result.tournament.deleted.message"),
	GUI_PRIMARY_MANAGE_TOURNAMENT_DELETE_RESULT_TOURNAMENT_NOT_DELETED_TITLE("gui.primary.manage.tournament.delete.result.tournament.not.deleted.title"),
	GUI_PRIMARY_MANAGE_TOURNAMENT_DELETE_RESULT_TOURNAMENT_NOT_DELETED_MESSAGE("gui.primary.manage.tournament.delete.result.tournament.not.deleted.message"),
	
	// --- Primary tab - Manage Tournament Player ---
	GUI_PRIMARY_MANAGE_TOURNAMENT_PLAYER_TAB_NAME("gui.primary.manage.tournament.player.tab.name"),
	/**
	 * The tournament player area has one button, save, with saved and not-saved result pairs. For
	 * an unassigned slot it uses the suffix PLAYER_NONE, not PLAYER_EMPTY.
	 */
	GUI_PRIMARY_MANAGE_TOURNAMENT_PLAYER_BUTTON_SAVE("gui.primary.manage.tournament.player.button.save"),
	GUI_PRIMARY_MANAGE_TOURNAMENT_PLAYER_TITLE_TOURNAMENT("gui.primary.manage.tournament.player.title.tournament"),
	GUI_PRIMARY_MANAGE_TOURNAMENT_PLAYER_TITLE_PLAYER_ID("gui.primary.manage.tournament.player.title.player.id"),
	GUI_PRIMARY_MANAGE_TOURNAMENT_PLAYER_TITLE_PLAYER("gui.primary.manage.tournament.player.title.player"),
	GUI_PRIMARY_MANAGE_TOURNAMENT_PLAYER_TITLE_TEAM_NAME("gui.primary.manage.tournament.player.title.team.name"),
	GUI_PRIMARY_MANAGE_TOURNAMENT_PLAYER_TITLE_PLAYER_NONE("gui.primary.manage.tournament.player.title.player.none"),
	GUI_PRIMARY_MANAGE_TOURNAMENT_PLAYER_SAVE_RESULT_TOURNAMENT_SAVED_TITLE("gui.primary.manage.tournament.player.save.result.tournament.saved.title"),
	GUI_PRIMARY_MANAGE_TOURNAMENT_PLAYER_SAVE_RESULT_TOURNAMENT_SAVED_MESSAGE("gui.primary.manage.tournament.player.save.result.tournament.saved.message"),
	GUI_PRIMARY_MANAGE_TOURNAMENT_PLAYER_SAVE_RESULT_TOURNAMENT_NOT_SAVED_TITLE("gui.primary.manage.tournament.player.save.result.tournament.not.saved.title"),
	GUI_PRIMARY_MANAGE_TOURNAMENT_PLAYER_SAVE_RESULT_TOURNAMENT_NOT_SAVED_MESSAGE("gui.primary.manage.tournament.player.save.result.tournament.not.saved.message"),
	
	// --- Primary tab - Input Score ---
	GUI_PRIMARY_INPUT_SCORE_TAB_NAME("gui.primary.input.score.tab.name"),
	/**
	 * Score entry shares four title keys across both rule sets: tournament, round, table and
	 * initial score. Rule-specific column titles follow under the MCR and RCR prefixes.
	 */
	GUI_PRIMARY_INPUT_SCORE_TITLE_TOURNAMENT("gui.primary.input.score.title.tournament"),
	GUI_PRIMARY_INPUT_SCORE_TITLE_ROUND("gui.primary.input.score.title.round"),
	GUI_PRIMARY_INPUT_SCORE_TITLE_TABLE("gui.primary.input.score.title.table"),
	GUI_PRIMARY_INPUT_SCORE_TITLE_INITIAL_SCORE("gui.primary.input.score.title.initial.score"),
	GUI_PRIMARY_INPUT_SCORE_TITLE_PLAYER_EMPTY("gui.primary.input.score.title.player.empty"),
	/**
	 * Score entry has three buttons: calculate, save and reset. Save has saved and not-saved
	 * result pairs, and reset has one confirmation pair at 232 and 233.
	 */
	GUI_PRIMARY_INPUT_SCORE_BUTTON_CALCULATE("gui.primary.input.score.button.calculate"),
	GUI_PRIMARY_INPUT_SCORE_BUTTON_SAVE("gui.primary.input.score.button.save"),
	GUI_PRIMARY_INPUT_SCORE_BUTTON_RESET("gui.primary.input.score.button.reset"),
	GUI_PRIMARY_INPUT_SCORE_SAVE_RESULT_SCORE_SAVED_TITLE("gui.primary.input.score.save.result.score.saved.title"),
	GUI_PRIMARY_INPUT_SCORE_SAVE_RESULT_SCORE_SAVED_MESSAGE("gui.primary.input.score.save.result.score.saved.message"),
	GUI_PRIMARY_INPUT_SCORE_SAVE_RESULT_SCORE_NOT_SAVED_TITLE("gui.primary.input.score.save.result.score.not.saved.title"),
	GUI_PRIMARY_INPUT_SCORE_SAVE_RESULT_SCORE_NOT_SAVED_MESSAGE("gui.primary.input.score.save.result.score.not.saved.message"),
	GUI_PRIMARY_INPUT_SCORE_RESET_SCORE_CONFIRM_TITLE("gui.primary.input.score.reset.score.confirm.title"),
	GUI_PRIMARY_INPUT_SCORE_RESET_SCORE_CONFIRM_MESSAGE("gui.primary.input.score.reset.score.confirm.message"),
	/**
	 * Substitution has a question pair followed by changed and not-changed result pairs. All are
	 * shared by both rule sets, ahead of the rule-specific substitution state keys.
	 */
	GUI_PRIMARY_INPUT_SCORE_SUBSTITUTION_QUESTION_TITLE("gui.primary.input.score.substitution.question.title"),
	GUI_PRIMARY_INPUT_SCORE_SUBSTITUTION_QUESTION_MESSAGE("gui.primary.input.score.substitution.question.message"),
	GUI_PRIMARY_INPUT_SCORE_SUBSTITUTION_SUBSTITUTION_CHANGED_TITLE("gui.primary.input.score.substitution.substitution.changed.title"),
	GUI_PRIMARY_INPUT_SCORE_SUBSTITUTION_SUBSTITUTION_CHANGED_MESSAGE("gui.primary.input.score.substitution.substitution.changed.message"),
	GUI_PRIMARY_INPUT_SCORE_SUBSTITUTION_SUBSTITUTION_NOT_CHANGED_TITLE("gui.primary.input.score.substitution.substitution.not.changed.title"),
	GUI_PRIMARY_INPUT_SCORE_SUBSTITUTION_SUBSTITUTION_NOT_CHANGED_MESSAGE("gui.primary.input.score.substitution.substitution.not.changed.message"),
	/**
	 * The MCR substitution states are two keys, normal and substituted. The RCR states at 258 to
	 * 260 are three keys: normal, partial and complete.
	 */
	GUI_PRIMARY_INPUT_SCORE_MCR_SUBSTITUTION_NORMAL("gui.primary.input.score.mcr.substitution.normal"),
	GUI_PRIMARY_INPUT_SCORE_MCR_SUBSTITUTION_SUBSTITUTED("gui.primary.input.score.mcr.substitution.substituted"),
	/**
	 * The MCR score entry column titles are ranking, player, substituted, table point, penalty,
	 * total point, match point, win, self draw and deal in.
	 */
	GUI_PRIMARY_INPUT_SCORE_MCR_TITLE_RANKING("gui.primary.input.score.mcr.title.ranking"),
	GUI_PRIMARY_INPUT_SCORE_MCR_TITLE_PLAYER("gui.primary.input.score.mcr.title.player"),
	GUI_PRIMARY_INPUT_SCORE_MCR_TITLE_SUBSTITUTED("gui.primary.input.score.mcr.title.substituted"),
	GUI_PRIMARY_INPUT_SCORE_MCR_TITLE_TABLE_POINT("gui.primary.input.score.mcr.title.table.point"),
	GUI_PRIMARY_INPUT_SCORE_MCR_TITLE_PENALTY("gui.primary.input.score.mcr.title.penalty"),
	GUI_PRIMARY_INPUT_SCORE_MCR_TITLE_TOTAL_POINT("gui.primary.input.score.mcr.title.total.point"),
	GUI_PRIMARY_INPUT_SCORE_MCR_TITLE_MATCH_POINT("gui.primary.input.score.mcr.title.match.point"),
	GUI_PRIMARY_INPUT_SCORE_MCR_TITLE_WIN("gui.primary.input.score.mcr.title.win"),
	GUI_PRIMARY_INPUT_SCORE_MCR_TITLE_SELF_DRAW("gui.primary.input.score.mcr.title.self.draw"),
	GUI_PRIMARY_INPUT_SCORE_MCR_TITLE_DEAL_IN("gui.primary.input.score.mcr.title.deal.in"),
	/**
	 * MCR score checks have three title and message pairs: table score sum, self draw and wins.
	 * The RCR checks at 272 to 277 have the same three, but the first is keyed "game.score.sum"
	 * instead of "table.score.sum".
	 */
	GUI_PRIMARY_INPUT_SCORE_MCR_CHECK_SCORE_TABLE_SCORE_SUM_TITLE("gui.primary.input.score.mcr.check.score.table.score.sum.title"),
	GUI_PRIMARY_INPUT_SCORE_MCR_CHECK_SCORE_TABLE_SCORE_SUM_MESSAGE("gui.primary.input.score.mcr.check.score.table.score.sum.message"),
	GUI_PRIMARY_INPUT_SCORE_MCR_CHECK_SCORE_SELF_DRAW_TITLE("gui.primary.input.score.mcr.check.score.self.draw.title"),
	GUI_PRIMARY_INPUT_SCORE_MCR_CHECK_SCORE_SELF_DRAW_MESSAGE("gui.primary.input.score.mcr.check.score.self.draw.message"),
	GUI_PRIMARY_INPUT_SCORE_MCR_CHECK_SCORE_WINS_TITLE("gui.primary.input.score.mcr.check.score.wins.title"),
	GUI_PRIMARY_INPUT_SCORE_MCR_CHECK_SCORE_WINS_MESSAGE("gui.primary.input.score.mcr.check.score.wins.message"),
	GUI_PRIMARY_INPUT_SCORE_RCR_SUBSTITUTION_NORMAL("gui.primary.input.score.rcr.substitution.normal"),
	GUI_PRIMARY_INPUT_SCORE_RCR_SUBSTITUTION_PARTIAL("gui.primary.input.score.rcr.substitution.partial"),
	GUI_PRIMARY_INPUT_SCORE_RCR_SUBSTITUTION_COMPLETE("gui.primary.input.score.rcr.substitution.complete"),
	GUI_PRIMARY_INPUT_SCORE_RCR_TITLE_RANKING("gui.primary.input.score.rcr.title.ranking"),
	GUI_PRIMARY_INPUT_SCORE_RCR_TITLE_PLAYER("gui.primary.input.score.rcr.title.player"),
	GUI_PRIMARY_INPUT_SCORE_RCR_TITLE_SUBSTITUTED("gui.primary.input.score.rcr.title.substituted"),
	/**
	 * The RCR score entry columns differ from MCR's. Game score, borrow, uma, penalty and final
	 * score take the place of table point, penalty, total point and match point.
	 */
	GUI_PRIMARY_INPUT_SCORE_RCR_TITLE_GAME_SCORE("gui.primary.input.score.rcr.title.game.score"),
	GUI_PRIMARY_INPUT_SCORE_RCR_TITLE_BORROW("gui.primary.input.score.rcr.title.borrow"),
	GUI_PRIMARY_INPUT_SCORE_RCR_TITLE_UMA("gui.primary.input.score.rcr.title.uma"),
	GUI_PRIMARY_INPUT_SCORE_RCR_TITLE_PENALTY("gui.primary.input.score.rcr.title.penalty"),
	GUI_PRIMARY_INPUT_SCORE_RCR_TITLE_FINAL_SCORE("gui.primary.input.score.rcr.title.final.score"),
	GUI_PRIMARY_INPUT_SCORE_RCR_TITLE_WIN("gui.primary.input.score.rcr.title.win"),
	GUI_PRIMARY_INPUT_SCORE_RCR_TITLE_SELF_DRAW("gui.primary.input.score.rcr.title.self.draw"),
	GUI_PRIMARY_INPUT_SCORE_RCR_TITLE_DEAL_IN("gui.primary.input.score.rcr.title.deal.in"),
	GUI_PRIMARY_INPUT_SCORE_RCR_CHECK_SCORE_GAME_SCORE_SUM_TITLE("gui.primary.input.score.rcr.check.score.game.score.sum.title"),
	GUI_PRIMARY_INPUT_SCORE_RCR_CHECK_SCORE_GAME_SCORE_SUM_MESSAGE("gui.primary.input.score.rcr.check.score.game.score.sum.message"),
	GUI_PRIMARY_INPUT_SCORE_RCR_CHECK_SCORE_SELF_DRAW_TITLE("gui.primary.input.score.rcr.check.score.self.draw.title"),
	GUI_PRIMARY_INPUT_SCORE_RCR_CHECK_SCORE_SELF_DRAW_MESSAGE("gui.primary.input.score.rcr.check.score.self.draw.message"),
	GUI_PRIMARY_INPUT_SCORE_RCR_CHECK_SCORE_WINS_TITLE("gui.primary.input.score.rcr.check.score.wins.title"),
	GUI_PRIMARY_INPUT_SCORE_RCR_CHECK_SCORE_WINS_MESSAGE("gui.primary.input.score.rcr.check.score.wins.message"),
	
	// --- Primary tab - Display Score ---
	GUI_PRIMARY_DISPLAY_SCORE_TAB_NAME("gui.primary.display.score.tab.name"),
	/**
	 * The display score tab has three shared title keys (tournament, round, table). These are
	 * followed by ten MCR column keys (284 to 293) and ten RCR column keys (294 to 303), each set
	 * ending in its own PLAYER_EMPTY key.
	 */
	GUI_PRIMARY_DISPLAY_SCORE_TITLE_TOURNAMENT("gui.primary.display.score.title.tournament"),
	GUI_PRIMARY_DISPLAY_SCORE_TITLE_ROUND("gui.primary.display.score.title.round"),
	GUI_PRIMARY_DISPLAY_SCORE_TITLE_TABLE("gui.primary.display.score.title.table"),
	GUI_PRIMARY_DISPLAY_SCORE_MCR_TITLE_RANKING("gui.primary.display.score.mcr.title.ranking"),
	GUI_PRIMARY_DISPLAY_SCORE_MCR_TITLE_PLAYER_NAME("gui.primary.display.score.mcr.title.player.name"),
	GUI_PRIMARY_DISPLAY_SCORE_MCR_TITLE_TABLE_POINT("gui.primary.display.score.mcr.title.table.point"),
	GUI_PRIMARY_DISPLAY_SCORE_MCR_TITLE_PENALTY("gui.primary.display.score.mcr.title.penalty"),
	GUI_PRIMARY_DISPLAY_SCORE_MCR_TITLE_TOTAL_POINT("gui.primary.display.score.mcr.title.total.point"),
	GUI_PRIMARY_DISPLAY_SCORE_MCR_TITLE_MATCH_POINT("gui.primary.display.score.mcr.title.match.point"),
	GUI_PRIMARY_DISPLAY_SCORE_MCR_TITLE_WIN("gui.primary.display.score.mcr.title.win"),
	GUI_PRIMARY_DISPLAY_SCORE_MCR_TITLE_SELF_DRAW("gui.primary.display.score.mcr.title.self.draw"),
	GUI_PRIMARY_DISPLAY_SCORE_MCR_TITLE_DEAL_IN("gui.primary.display.score.mcr.title.deal.in"),
	GUI_PRIMARY_DISPLAY_SCORE_MCR_TITLE_PLAYER_EMPTY("gui.primary.display.score.mcr.title.player.empty"),
	GUI_PRIMARY_DISPLAY_SCORE_RCR_TITLE_RANKING("gui.primary.display.score.rcr.title.ranking"),
	GUI_PRIMARY_DISPLAY_SCORE_RCR_TITLE_PLAYER_NAME("gui.primary.display.score.rcr.title.player.name"),
	GUI_PRIMARY_DISPLAY_SCORE_RCR_TITLE_SCORE("gui.primary.display.score.rcr.title.score"),
	GUI_PRIMARY_DISPLAY_SCORE_RCR_TITLE_UMA("gui.primary.display.score.rcr.title.uma"),
	GUI_PRIMARY_DISPLAY_SCORE_RCR_TITLE_PENALTY("gui.primary.display.score.rcr.title.penalty"),
	GUI_PRIMARY_DISPLAY_SCORE_RCR_TITLE_FINAL_SCORE("gui.primary.display.score.rcr.title.final.score"),
	GUI_PRIMARY_DISPLAY_SCORE_RCR_TITLE_WIN("gui.primary.display.score.rcr.title.win"),
	GUI_PRIMARY_DISPLAY_SCORE_RCR_TITLE_SELF_DRAW("gui.primary.display.score.rcr.title.self.draw"),
	GUI_PRIMARY_DISPLAY_SCORE_RCR_TITLE_DEAL_IN("gui.primary.display.score.rcr.title.deal.in"),
	GUI_PRIMARY_DISPLAY_SCORE_RCR_TITLE_PLAYER_EMPTY("gui.primary.display.score.rcr.title.player.empty"),
	
	// --- Secondary tab - Timer ---
	GUI_SECONDARY_TIMER_TAB_NAME("gui.secondary.timer.tab.name"),
	/**
	 * The timer tab has three buttons (start, pause, set) and titles for the timer, a primary
	 * timer, a secondary timer, hours and minutes.
	 */
	GUI_SECONDARY_TIMER_BUTTON_START("gui.secondary.timer.button.start"),
	GUI_SECONDARY_TIMER_BUTTON_PAUSE("gui.secondary.timer.button.pause"),
	GUI_SECONDARY_TIMER_BUTTON_SET("gui.secondary.timer.button.set"),
	GUI_SECONDARY_TIMER_TITLE_TIMER("gui.secondary.timer.title.timer"),
	GUI_SECONDARY_TIMER_TITLE_PRIMARY_TIMER("gui.secondary.timer.title.primary.timer"),
	GUI_SECONDARY_TIMER_TITLE_SECONDARY_TIMER("gui.secondary.timer.title.secondary.timer"),
	GUI_SECONDARY_TIMER_TITLE_HOUR("gui.secondary.timer.title.hour"),
	GUI_SECONDARY_TIMER_TITLE_MINUTE("gui.secondary.timer.title.minute"),
	
	// --- Secondary tab - Plan ---
	GUI_SECONDARY_PLAN_TAB_NAME("gui.secondary.plan.tab.name"),
	/**
	 * The plan tab has two export buttons, one for a score sheet and one for the plan. The export
	 * flow that follows is shared by both buttons as far as these keys show, since there is one
	 * set of result keys.
	 */
	GUI_SECONDARY_PLAN_BUTTON_EXPORT_SCORE_SHEET("gui.secondary.plan.button.export.score.sheet"),
	GUI_SECONDARY_PLAN_BUTTON_EXPORT_PLAN("gui.secondary.plan.button.export.plan"),
	GUI_SECONDARY_PLAN_TITLE_TOURNAMENT("gui.secondary.plan.title.tournament"),
	GUI_SECONDARY_PLAN_TITLE_ROUND("gui.secondary.plan.title.round"),
	GUI_SECONDARY_PLAN_TITLE_TABLE("gui.secondary.plan.title.table"),
	GUI_SECONDARY_PLAN_TITLE_PLAYER_EMPTY("gui.secondary.plan.title.player.empty"),
	/**
	 * There is one title key per seat wind, in the order east, south, west, north, each with its
	 * own key.
	 */
	GUI_SECONDARY_PLAN_TITLE_PLAYER_EAST("gui.secondary.plan.title.player.east"),
	GUI_SECONDARY_PLAN_TITLE_PLAYER_SOUTH("gui.secondary.plan.title.player.south"),
	GUI_SECONDARY_PLAN_TITLE_PLAYER_WEST("gui.secondary.plan.title.player.west"),
	GUI_SECONDARY_PLAN_TITLE_PLAYER_NORTH("gui.secondary.plan.title.player.north"),
	/**
	 * Plan export has four message pairs: unsupported, overwrite confirm, file saved and file not
	 * saved. The unsupported pair appears only in this section.
	 */
	GUI_SECONDARY_PLAN_EXPORT_UNSUPPORTED_TITLE("gui.secondary.plan.export.unsupported.title"),
	GUI_SECONDARY_PLAN_EXPORT_UNSUPPORTED_MESSAGE("gui.secondary.plan.export.unsupported.message"),
	GUI_SECONDARY_PLAN_EXPORT_OVERWRITE_CONFIRM_TITLE("gui.secondary.plan.export.overwrite.confirm.title"),
	GUI_SECONDARY_PLAN_EXPORT_OVERWRITE_CONFIRM_MESSAGE("gui.secondary.plan.export.overwrite.confirm.message"),
	GUI_SECONDARY_PLAN_EXPORT_RESULT_FILE_SAVED_TITLE("gui.secondary.plan.export.result.file.saved.title"),
	GUI_SECONDARY_PLAN_EXPORT_RESULT_FILE_SAVED_MESSAGE("gui.secondary.plan.export.result.file.saved.message"),
	GUI_SECONDARY_PLAN_EXPORT_RESULT_FILE_NOT_SAVED_TITLE("gui.secondary.plan.export.result.file.not.saved.title"),
	GUI_SECONDARY_PLAN_EXPORT_RESULT_FILE_NOT_SAVED_MESSAGE("gui.secondary.plan.export.result.file.not.saved.message"),
	/**
	 * The score sheet export dialog has three keys: a title, a name label and an OK button. The
	 * button key is separate from GUI_DIALOG_BUTTON_OK.
	 */
	GUI_SECONDARY_PLAN_EXPORT_SCORE_SHEET_DIALOG_TITLE("gui.secondary.plan.export.score.sheet.dialog.title"),
	GUI_SECONDARY_PLAN_EXPORT_SCORE_SHEET_DIALOG_NAME("gui.secondary.plan.export.score.sheet.dialog.name"),
	GUI_SECONDARY_PLAN_EXPORT_SCORE_SHEET_DIALOG_BUTTON_OK("gui.secondary.plan.export.score.sheet.dialog.button.ok"),
	
	// --- Common - MCR Ranking Mode ---
	GUI_RANKING_MCR_MODE_INDIVIDUAL_MATCH_POINT("gui.ranking.mcr.mode.individual.match.point"),
	/**
	 * The MCR ranking modes are seven individual keys (match point, table point, win, win male,
	 * win female, self draw, deal in) and five team keys. The male and female win variants exist
	 * only on the individual side.
	 */
	GUI_RANKING_MCR_MODE_INDIVIDUAL_TABLE_POINT("gui.ranking.mcr.mode.individual.table.point"),
	GUI_RANKING_MCR_MODE_INDIVIDUAL_WIN("gui.ranking.mcr.mode.individual.win"),
	GUI_RANKING_MCR_MODE_INDIVIDUAL_WIN_MALE("gui.ranking.mcr.mode.individual.win.male"),
	GUI_RANKING_MCR_MODE_INDIVIDUAL_WIN_FEMALE("gui.ranking.mcr.mode.individual.win.female"),
	GUI_RANKING_MCR_MODE_INDIVIDUAL_SELF_DRAW("gui.ranking.mcr.mode.individual.self.draw"),
	GUI_RANKING_MCR_MODE_INDIVIDUAL_DEAL_IN("gui.ranking.mcr.mode.individual.deal.in"),
	GUI_RANKING_MCR_MODE_TEAM_MATCH_POINT("gui.ranking.mcr.mode.team.match.point"),
	GUI_RANKING_MCR_MODE_TEAM_TABLE_POINT("gui.ranking.mcr.mode.team.table.point"),
	GUI_RANKING_MCR_MODE_TEAM_WIN("gui.ranking.mcr.mode.team.win"),
	GUI_RANKING_MCR_MODE_TEAM_SELF_DRAW("gui.ranking.mcr.mode.team.self.draw"),
	GUI_RANKING_MCR_MODE_TEAM_DEAL_IN("gui.ranking.mcr.mode.team.deal.in"),
	
	// --- Common - RCR Ranking Mode ---
	GUI_RANKING_RCR_MODE_INDIVIDUAL_FINAL_SCORE("gui.ranking.rcr.mode.individual.final.score"),
	/**
	 * The RCR ranking modes are eight individual keys (final score, game score, uma score, win,
	 * win male, win female, self draw, deal in) and six team keys. As with MCR, only the
	 * individual side has gendered win modes.
	 */
	GUI_RANKING_RCR_MODE_INDIVIDUAL_GAME_SCORE("gui.ranking.rcr.mode.individual.game.score"),
	GUI_RANKING_RCR_MODE_INDIVIDUAL_UMA_SCORE("gui.ranking.rcr.mode.individual.uma.score"),
	GUI_RANKING_RCR_MODE_INDIVIDUAL_WIN("gui.ranking.rcr.mode.individual.win"),
	GUI_RANKING_RCR_MODE_INDIVIDUAL_WIN_MALE("gui.ranking.rcr.mode.individual.win.male"),
	GUI_RANKING_RCR_MODE_INDIVIDUAL_WIN_FEMALE("gui.ranking.rcr.mode.individual.win.female"),
	GUI_RANKING_RCR_MODE_INDIVIDUAL_SELF_DRAW("gui.ranking.rcr.mode.individual.self.draw"),
	GUI_RANKING_RCR_MODE_INDIVIDUAL_DEAL_IN("gui.ranking.rcr.mode.individual.deal.in"),
	GUI_RANKING_RCR_MODE_TEAM_FINAL_SCORE("gui.ranking.rcr.mode.team.final.score"),
	GUI_RANKING_RCR_MODE_TEAM_GAME_SCORE("gui.ranking.rcr.mode.team.game.score"),
	GUI_RANKING_RCR_MODE_TEAM_UMA_SCORE("gui.ranking.rcr.mode.team.uma.score"),
	GUI_RANKING_RCR_MODE_TEAM_WIN("gui.ranking.rcr.mode.team.win"),
	GUI_RANKING_RCR_MODE_TEAM_SELF_DRAW("gui.ranking.rcr.mode.team.self.draw"),
	GUI_RANKING_RCR_MODE_TEAM_DEAL_IN("gui.ranking.rcr.mode.team.deal.in"),
	
	// --- Secondary tab - Ranking ---
	GUI_SECONDARY_RANKING_TAB_NAME("gui.secondary.ranking.tab.name"),
	/**
	 * The ranking tab has three buttons: export image, export CSV and auto scroll.
	 */
	GUI_SECONDARY_RANKING_BUTTON_EXPORT_IMAGE("gui.secondary.ranking.button.export.image"),
	GUI_SECONDARY_RANKING_BUTTON_EXPORT_CSV("gui.secondary.ranking.button.export.csv"),
	GUI_SECONDARY_RANKING_BUTTON_AUTO_SCROLL("gui.secondary.ranking.button.auto.scroll"),
	GUI_SECONDARY_RANKING_TITLE_TOURNAMENT("gui.secondary.ranking.title.tournament"),
	GUI_SECONDARY_RANKING_TITLE_RANKING("gui.secondary.ranking.title.ranking"),
	GUI_SECONDARY_RANKING_TITLE_ROUND("gui.secondary.ranking.title.round"),
	GUI_SECONDARY_RANKING_TITLE_TABLE("gui.secondary.ranking.title.table"),
	GUI_SECONDARY_RANKING_TITLE_PLAYER_EMPTY("gui.secondary.ranking.title.player.empty"),
	/**
	 * This pair, keyed "export.individual.only", is specific to the ranking tab. The display score
	 * and trend sections have no equivalent.
	 */
	GUI_SECONDARY_RANKING_EXPORT_INDIVIDUAL_ONLY_TITLE("gui.secondary.ranking.export.individual.only.title"),
	GUI_SECONDARY_RANKING_EXPORT_INDIVIDUAL_ONLY_MESSAGE("gui.secondary.ranking.export.individual.only.message"),
	/**
	 * Ranking export has an overwrite confirmation and then saved or not-saved results. The
	 * display score keys at 424 to 429 and the trend keys at 442 to 447 have the same four pairs.
	 */
	GUI_SECONDARY_RANKING_EXPORT_OVERWRITE_CONFIRM_TITLE("gui.secondary.ranking.export.overwrite.confirm.title"),
	GUI_SECONDARY_RANKING_EXPORT_OVERWRITE_CONFIRM_MESSAGE("gui.secondary.ranking.export.overwrite.confirm.message"),
	GUI_SECONDARY_RANKING_EXPORT_RESULT_FILE_SAVED_TITLE("gui.secondary.ranking.export.result.file.saved.title"),
	GUI_SECONDARY_RANKING_EXPORT_RESULT_FILE_SAVED_MESSAGE("gui.secondary.ranking.export.result.file.saved.message"),
	GUI_SECONDARY_RANKING_EXPORT_RESULT_FILE_NOT_SAVED_TITLE("gui.secondary.ranking.export.result.file.not.saved.title"),
	GUI_SECONDARY_RANKING_EXPORT_RESULT_FILE_NOT_SAVED_MESSAGE("gui.secondary.ranking.export.result.file.not.saved.message"),
	/**
	 * There are thirteen MCR ranking row titles: ranking, nationality, id, player name, team name,
	 * match point, table point, win, self draw, deal in, male, female and team.
	 */
	GUI_SECONDARY_RANKING_MCR_ROW_TITLE_RANKING("gui.secondary.ranking.mcr.row.title.ranking"),
	GUI_SECONDARY_RANKING_MCR_ROW_TITLE_NATIONALITY("gui.secondary.ranking.mcr.row.title.nationality"),
	GUI_SECONDARY_RANKING_MCR_ROW_TITLE_ID("gui.secondary.ranking.mcr.row.title.id"),
	GUI_SECONDARY_RANKING_MCR_ROW_TITLE_PLAYER_NAME("gui.secondary.ranking.mcr.row.title.player.name"),
	GUI_SECONDARY_RANKING_MCR_ROW_TITLE_TEAM_NAME("gui.secondary.ranking.mcr.row.title.team.name"),
	GUI_SECONDARY_RANKING_MCR_ROW_TITLE_MATCH_POINT("gui.secondary.ranking.mcr.row.title.match.point"),
	GUI_SECONDARY_RANKING_MCR_ROW_TITLE_TABLE_POINT("gui.secondary.ranking.mcr.row.title.table.point"),
	GUI_SECONDARY_RANKING_MCR_ROW_TITLE_WIN("gui.secondary.ranking.mcr.row.title.win"),
	GUI_SECONDARY_RANKING_MCR_ROW_TITLE_SELF_DRAW("gui.secondary.ranking.mcr.row.title.self.draw"),
	GUI_SECONDARY_RANKING_MCR_ROW_TITLE_DEAL_IN("gui.secondary.ranking.mcr.row.title.deal.in"),
	GUI_SECONDARY_RANKING_MCR_ROW_TITLE_MALE("gui.secondary.ranking.mcr.row.title.male"),
	GUI_SECONDARY_RANKING_MCR_ROW_TITLE_FEMALE("gui.secondary.ranking.mcr.row.title.female"),
	GUI_SECONDARY_RANKING_MCR_ROW_TITLE_TEAM("gui.secondary.ranking.mcr.row.title.team"),
	/**
	 * There are fourteen RCR ranking row titles. They are the MCR set with final score, game score
	 * and uma score in place of match point and table point.
	 */
	GUI_SECONDARY_RANKING_RCR_ROW_TITLE_RANKING("gui.secondary.ranking.rcr.row.title.ranking"),
	GUI_SECONDARY_RANKING_RCR_ROW_TITLE_NATIONALITY("gui.secondary.ranking.rcr.row.title.nationality"),
	GUI_SECONDARY_RANKING_RCR_ROW_TITLE_ID("gui.secondary.ranking.rcr.row.title.id"),
	GUI_SECONDARY_RANKING_RCR_ROW_TITLE_PLAYER_NAME("gui.secondary.ranking.rcr.row.title.player.name"),
	GUI_SECONDARY_RANKING_RCR_ROW_TITLE_TEAM_NAME("gui.secondary.ranking.rcr.row.title.team.name"),
	GUI_SECONDARY_RANKING_RCR_ROW_TITLE_FINAL_SCORE("gui.secondary.ranking.rcr.row.title.final.score"),
	GUI_SECONDARY_RANKING_RCR_ROW_TITLE_GAME_SCORE("gui.secondary.ranking.rcr.row.title.game.score"),
	GUI_SECONDARY_RANKING_RCR_ROW_TITLE_UMA_SCORE("gui.secondary.ranking.rcr.row.title.uma.score"),
	GUI_SECONDARY_RANKING_RCR_ROW_TITLE_WIN("gui.secondary.ranking.rcr.row.title.win"),
	GUI_SECONDARY_RANKING_RCR_ROW_TITLE_SELF_DRAW("gui.secondary.ranking.rcr.row.title.self.draw"),
	GUI_SECONDARY_RANKING_RCR_ROW_TITLE_DEAL_IN("gui.secondary.ranking.rcr.row.title.deal.in"),
	GUI_SECONDARY_RANKING_RCR_ROW_TITLE_MALE("gui.secondary.ranking.rcr.row.title.male"),
	GUI_SECONDARY_RANKING_RCR_ROW_TITLE_FEMALE("gui.secondary.ranking.rcr.row.title.female"),
	GUI_SECONDARY_RANKING_RCR_ROW_TITLE_TEAM("gui.secondary.ranking.rcr.row.title.team"),
	
	// --- Secondary tab - Display Score ---
	GUI_SECONDARY_DISPLAY_SCORE_TAB_NAME("gui.secondary.display.score.tab.name"),
	/**
	 * The secondary display score tab has image and CSV export buttons and four title keys.
	 */
	GUI_SECONDARY_DISPLAY_SCORE_BUTTON_EXPORT_IMAGE("gui.secondary.display.score.button.export.image"),
	GUI_SECONDARY_DISPLAY_SCORE_BUTTON_EXPORT_CSV("gui.secondary.display.score.button.export.csv"),
	GUI_SECONDARY_DISPLAY_SCORE_TITLE_TOURNAMENT("gui.secondary.display.score.title.tournament"),
	GUI_SECONDARY_DISPLAY_SCORE_TITLE_RANKING("gui.secondary.display.score.title.ranking"),
	GUI_SECONDARY_DISPLAY_SCORE_TITLE_ROUND("gui.secondary.display.score.title.round"),
	GUI_SECONDARY_DISPLAY_SCORE_TITLE_PLAYER_EMPTY("gui.secondary.display.score.title.player.empty"),
	GUI_SECONDARY_DISPLAY_SCORE_EXPORT_OVERWRITE_CONFIRM_TITLE("gui.secondary.display.score.export.overwrite.confirm.title"),
	GUI_SECONDARY_DISPLAY_SCORE_EXPORT_OVERWRITE_CONFIRM_MESSAGE("gui.secondary.display.score.export.overwrite.confirm.message"),
	GUI_SECONDARY_DISPLAY_SCORE_EXPORT_RESULT_FILE_SAVED_TITLE("gui.secondary.display.score.export.result.file.saved.title"),
	GUI_SECONDARY_DISPLAY_SCORE_EXPORT_RESULT_FILE_SAVED_MESSAGE("gui.secondary.display.score.export.result.file.saved.message"),
	GUI_SECONDARY_DISPLAY_SCORE_EXPORT_RESULT_FILE_NOT_SAVED_TITLE("gui.secondary.display.score.export.result.file.not.saved.title"),
	GUI_SECONDARY_DISPLAY_SCORE_EXPORT_RESULT_FILE_NOT_SAVED_MESSAGE("gui.secondary.display.score.export.result.file.not.saved.message"),
	/**
	 * The display score rows have three titles: player name, team name and round. The trend rows
	 * at 448 to 450 use the same three with their own keys.
	 */
	GUI_SECONDARY_DISPLAY_SCORE_ROW_TITLE_PLAYER_NAME("gui.secondary.display.score.row.title.player.name"),
	GUI_SECONDARY_DISPLAY_SCORE_ROW_TITLE_TEAM_NAME("gui.secondary.display.score.row.title.team.name"),
	GUI_SECONDARY_DISPLAY_SCORE_ROW_TITLE_ROUND("gui.secondary.display.score.row.title.round"),
	
	// --- Secondary tab - Trend ---
	GUI_SECONDARY_TREND_TAB_NAME("gui.secondary.trend.tab.name"),
	/**
	 * The trend tab mirrors the secondary display score tab. It has the same two export buttons,
	 * the same four title keys and the same export message pairs, all under
	 * "gui.secondary.trend.".
	 */
	GUI_SECONDARY_TREND_BUTTON_EXPORT_IMAGE("gui.secondary.trend.button.export.image"),
	GUI_SECONDARY_TREND_BUTTON_EXPORT_CSV("gui.secondary.trend.button.export.csv"),
	GUI_SECONDARY_TREND_TITLE_TOURNAMENT("gui.secondary.trend.title.tournament"),
	GUI_SECONDARY_TREND_TITLE_RANKING("gui.secondary.trend.title.ranking"),
	GUI_SECONDARY_TREND_TITLE_ROUND("gui.secondary.trend.title.round"),
	GUI_SECONDARY_TREND_TITLE_PLAYER_EMPTY("gui.secondary.trend.title.player.empty"),
	GUI_SECONDARY_TREND_EXPORT_OVERWRITE_CONFIRM_TITLE("gui.secondary.trend.export.overwrite.confirm.title"),
	GUI_SECONDARY_TREND_EXPORT_OVERWRITE_CONFIRM_MESSAGE("gui.secondary.trend.export.overwrite.confirm.message"),
	GUI_SECONDARY_TREND_EXPORT_RESULT_FILE_SAVED_TITLE("gui.secondary.trend.export.result.file.saved.title"),
	GUI_SECONDARY_TREND_EXPORT_RESULT_FILE_SAVED_MESSAGE("gui.secondary.trend.export.result.file.saved.message"),
	GUI_SECONDARY_TREND_EXPORT_RESULT_FILE_NOT_SAVED_TITLE("gui.secondary.trend.export.result.file.not.saved.title"),
	GUI_SECONDARY_TREND_EXPORT_RESULT_FILE_NOT_SAVED_MESSAGE("gui.secondary.trend.export.result.file.not.saved.message"),
	GUI_SECONDARY_TREND_ROW_TITLE_PLAYER_NAME("gui.secondary.trend.row.title.player.name"),
	GUI_SECONDARY_TREND_ROW_TITLE_TEAM_NAME("gui.secondary.trend.row.title.team.name"),
	/**
	 * The semicolon after this constant closes the constant list. A new constant must be added
	 * before it, with a comma after this line and the semicolon moved to the new last constant.
	 */
	GUI_SECONDARY_TREND_ROW_TITLE_ROUND("gui.secondary.trend.row.title.round");
	
	/**
	 * This is assigned once in the constructor and never reassigned. Each constant therefore
	 * returns the same key for the life of the program.
	 */
	private final String key;
	
	/**
	 * The constructor runs once per constant when the enum is initialised. It accepts any string
	 * without checking for null or repeats, so two constants could be given the same key and still
	 * compile.
	 */
	private UIText(final String key) {
		this.key = key;
	}
	
	/**
	 * This returns the stored key unchanged. name() and the default toString() return the constant
	 * name, such as GUI_DIALOG_BUTTON_OK, not "gui.dialog.button.ok". Likewise, valueOf expects
	 * the constant name, not the key, and this enum has no method that maps a key back to a
	 * constant.
	 */
	public String getKey() {
		return key;
	}
	
}

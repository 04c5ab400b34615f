package com.dalvoto.irtvu.account.language.model;

/**
 * One selectable language in the language dialog. Not a Gson model: the dialog builds the list
 * itself with ids 1 to 3.
 */
public class LanguageItem {

    private final int id;
    private final String name;

    public LanguageItem(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    /**
     * The label shown in the list, already translated by the caller.
     */
    public String getName() {
        return name;
    }
}

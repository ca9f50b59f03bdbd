package it.isplus.isplus.data;

/**
 * One entry of a multiple-choice list: its id, the name shown and whether it is chosen.
 */
public class CGItemSelectedList {

    private final String id;
    private final String nome;
    /**
     * All fields are final, so a change of selection means building a new entry.
     */
    private final boolean selected;

    public CGItemSelectedList(String id, String nome, boolean selected) {
        this.id = id;
        this.nome = nome;
        this.selected = selected;
    }

    public String getId() {
        return id;
    }

    public String getNome() {
        return nome;
    }

    public boolean isSelected() {
        return selected;
    }
}

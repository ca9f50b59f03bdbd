package it.isplus.isplus.drawer.Model;

/**
 * One entry of the drawer menu (and of the warehouse home cards): its label and icon resources, and
 * for a card its shape (0 full span, 1 double height).
 */
public class ItemMenuDrawer {

    private final int name;
    private final int imgId;
    /**
     * Not set by the constructor, so it stays 0 (full span) until setTipoCard is called.
     */
    private int tipoCard;

    /**
     * Both arguments are resource ids, not text or drawables.
     */
    public ItemMenuDrawer(int name, int imgId) {
        this.name = name;
        this.imgId = imgId;
    }

    public int getName() {
        return name;
    }

    public int getImgId() {
        return imgId;
    }

    public int getTipoCard() {
        return tipoCard;
    }

    public void setTipoCard(int tipoCard) {
        this.tipoCard = tipoCard;
    }
}

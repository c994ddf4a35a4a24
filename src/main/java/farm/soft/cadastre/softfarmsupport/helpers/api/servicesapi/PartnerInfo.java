package farm.soft.cadastre.softfarmsupport.helpers.api.servicesapi;

/** A partner service shown in the banner and the order screen (from the app's API, read with Gson). */
public class PartnerInfo {
    private String title;
    private String description;
    private String iconUrl;
    private String link;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}

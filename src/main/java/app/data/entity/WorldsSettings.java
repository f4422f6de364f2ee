/*
 * Gson mapping of worlds_settings.json: a GIF URL, a version string and three premium texts. Any
 * key missing from the JSON leaves its field null.
 */
package app.data.entity;

import com.google.gson.annotations.SerializedName;

public class WorldsSettings {
    @SerializedName("gif")
    public String gifUrl;
    @SerializedName("version")
    public String version;
    @SerializedName("text_premium")
    public String textPremium;
    @SerializedName("text_sub_button_premium")
    public String textSubButtonPremium;
    @SerializedName("text_sub_premium")
    public String textSubPremium;
}

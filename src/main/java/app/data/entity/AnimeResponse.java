/*
 * Holds the parsed anime.json body; its "world" array fills worlds, which stays null when that key
 * is absent.
 */
package app.data.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AnimeResponse {
    @SerializedName("world")
    @Expose
    public List<World> worlds = null;
}

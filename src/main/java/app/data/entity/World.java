/*
 * Gson mapping of one entry in the "world" array, plus a local row id that never comes from JSON.
 */
package app.data.entity;

import com.google.gson.annotations.SerializedName;

public class World {

    @SerializedName("world_id")
    public String worldId;

    @SerializedName("title")
    public String title;

    @SerializedName("image")
    public String image;

    @SerializedName("description")
    public String description;

    /**
     * Transient, so it is excluded from serialization and left at 0 by Gson.
     */
    public transient long rowId;
}

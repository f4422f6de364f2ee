/*
 * Holds a world card's title, image and three buttons, all found by id in the constructor. It also
 * declares the callback interface the adapter uses for button clicks.
 */
package app.ui.adapter.holder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.data.entity.World;

import com.dravinor.vrchat.worolds.online.R;

public class WorldViewHolder extends RecyclerView.ViewHolder {

    public TextView title;
    public ImageView image;
    public Button viewButton, shareButton, descriptionButton;

    public WorldViewHolder(View view) {
        super(view);
        title = view.findViewById(R.id.title_world);
        image = view.findViewById(R.id.image_world);
        viewButton = view.findViewById(R.id.btn_view_id);
        shareButton = view.findViewById(R.id.btn_share_world);
        descriptionButton = view.findViewById(R.id.btn_description);
    }

    /**
     * Forwards the click to onView on the given listener. A null listener throws
     * NullPointerException.
     */
    public static void onViewClick(WorldListener listener, World world, View view) {
        listener.onView(world);
    }

    public static void onShareClick(WorldListener listener, World world, View view) {
        listener.onShare(world);
    }

    public static void onDescriptionClick(WorldListener listener, World world, View view) {
        listener.onDescription(world);
    }

    /**
     * Receives the card's World for each of its three buttons: view, description and share.
     */
    public interface WorldListener {
        void onView(World world);
        void onDescription(World world);
        void onShare(World world);
    }
}

/*
 * Adapts a mixed list in the same way for World entries. Worlds render as cards with a title, an
 * image and three buttons, and one trailing row shows a progress bar controlled by showProgress.
 * Each bind loads the image with Glide and sets click listeners that pass that row's World to the
 * shared WorldListener.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.data.entity.World;
import app.ui.adapter.holder.ProgressViewHolder;
import app.ui.adapter.holder.WorldViewHolder;

import com.bumptech.glide.Glide;
import com.dravinor.vrchat.worolds.online.R;

import java.util.ArrayList;
import java.util.List;

public class WorldAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<Object> items;
    public WorldViewHolder.WorldListener listener;
    public boolean showProgress = false;

    public WorldAdapter(List<Object> list, WorldViewHolder.WorldListener listener) {
        this.items = list;
        this.listener = listener;
    }

    /**
     * Type 2 is a World card. Type 1 covers the footer at items.size() and any entry that is not a
     * World.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == items.size()) {
            return 1;
        } else {
            if (items.get(position) instanceof World) {
                return 2;
            } else {
                return 1;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;

        if (viewType == 2) {
            view = inflater.inflate(R.layout.model_world, parent, false);
            return new WorldViewHolder(view);
        } else {
            view = inflater.inflate(R.layout.model_empty, parent, false);
            return new ProgressViewHolder(view);
        }
    }

    /**
     * Counts World entries only and ignores other objects in the list.
     */
    public int countWorlds() {
        List<World> worlds = new ArrayList<>();
        for (Object item : items) {
            if (item instanceof World) {
                worlds.add((World) item);
            }
        }
        return worlds.size();
    }

    @Override
    public int getItemCount() {
        // The +1 adds the footer row, so position items.size() is valid and maps to type 1.
        return items.size() + 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        int type = holder.getItemViewType();
        if (type == 2) {

            WorldViewHolder vH = (WorldViewHolder) holder;

            final World world = (World) items.get(position);

            // The listener is copied into a local so the lambdas capture the one present at bind
            // time. A later change to the field does not reach rows that are already bound.
            final WorldViewHolder.WorldListener worldListener = this.listener;

            vH.title.setText(world.title);

            Glide.with(vH.image.getContext()).load(world.image).into(vH.image);

            // Listeners are reset on every bind, so a recycled holder reports the World it now
            // shows, not the one it held before.
            vH.viewButton.setOnClickListener(view -> worldListener.onView(world));
            vH.shareButton.setOnClickListener(view -> worldListener.onShare(world));
            vH.descriptionButton.setOnClickListener(view -> worldListener.onDescription(world));

        } else {
            ProgressViewHolder pH = (ProgressViewHolder) holder;
            if (showProgress) {
                pH.progressBar.setVisibility(View.VISIBLE);
            } else {
                pH.progressBar.setVisibility(View.INVISIBLE);
            }
        }
    }
}

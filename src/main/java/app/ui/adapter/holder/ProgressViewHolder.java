/*
 * Holds the progress bar of a footer row, found by id once so adapters can toggle its visibility
 * when binding.
 */
package app.ui.adapter.holder;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.dravinor.vrchat.worolds.online.R;

public class ProgressViewHolder extends RecyclerView.ViewHolder {

    public ProgressBar progressBar;

    public ProgressViewHolder(View view) {
        super(view);
        progressBar = view.findViewById(R.id.progress_update);
    }
}

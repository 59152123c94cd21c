package core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class ReleaseNotesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    final Context context;
    final List<ReleaseNote> notes;

    public ReleaseNotesAdapter(Context context, List<ReleaseNote> notes) {
        this.context = context;
        this.notes = notes;
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false)) {};
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StringBuilder text = new StringBuilder("v" + notes.get(position).version);
        for (String line : notes.get(position).notes) if (!line.isEmpty()) text.append("\n• ").append(line);
        ((TextView) holder.itemView).setText(text);
    }

    @Override public int getItemCount() {
        return notes.size();
    }
}

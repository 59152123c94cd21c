package core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class ReleaseNotesAdapter extends RecyclerView.Adapter<ReleaseNotesAdapter.Holder> {
    final Context context;
    final List<ReleaseNote> notes;

    public ReleaseNotesAdapter(Context context, List<ReleaseNote> notes) {
        this.context = context;
        this.notes = notes;
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View view) {
            super(view);
        }
    }

    @Override public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override public void onBindViewHolder(Holder holder, int position) {
        ReleaseNote note = notes.get(position);
        ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText("v" + note.version);
        StringBuilder lines = new StringBuilder();
        for (String line : note.notes) if (!line.isEmpty()) lines.append("• ").append(line).append('\n');
        ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(lines.toString().trim());
    }

    @Override public int getItemCount() {
        return notes.size();
    }
}

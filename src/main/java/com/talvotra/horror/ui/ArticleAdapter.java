package com.talvotra.horror.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvotra.horror.Article;
import com.talvotra.horror.ArticleStore;
import com.talvotra.horror.R;

/**
 * Rows of ArticleStore.articles: the title and a star that marks the story as a favourite in the
 * given table. A tap shows the story and remembers the one after it for the start screen's "next".
 */
public class ArticleAdapter extends RecyclerView.Adapter<ArticleAdapter.Holder> {

    private final Context context;
    private final String table;

    public ArticleAdapter(Context context, String table) {
        this.context = context;
        this.table = table;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_article, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final Article article = ArticleStore.articles.get(position);
        holder.title.setText(article.title);
        // A recycled row still has the listener of its former story.
        holder.favorite.setOnCheckedChangeListener(null);
        holder.favorite.setChecked(article.favorite);
        holder.favorite.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                article.favorite = checked;
                ArticleStore.setFavorite(context, table, article.id, checked);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ids run from 1 in the order of the full "SS" list, so the story after this one
                // stands at position id.
                context.getSharedPreferences("EntersPref", Context.MODE_PRIVATE).edit()
                        .putInt("nextid", article.id).apply();
                new AlertDialog.Builder(context)
                        .setTitle(article.title)
                        .setMessage(article.text)
                        .setPositiveButton(R.string.ok, null)
                        .show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return ArticleStore.articles.size();
    }

    static class Holder extends RecyclerView.ViewHolder {

        final TextView title;
        final CheckBox favorite;

        Holder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            favorite = view.findViewById(R.id.favorite);
        }
    }
}

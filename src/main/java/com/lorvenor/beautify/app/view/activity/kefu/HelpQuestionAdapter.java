/*
 * Shows help entries in a RecyclerView as expandable rows: each row shows a title, and shows the
 * content text only when its model is selected. Tapping a row collapses the expanded row and
 * expands the tapped one, or only collapses it if it was the open one. The adapter owns the
 * answers list. View holders are inner instances that read that list through getAnswers and call
 * back into the adapter to redraw changed rows.
 */
package com.lorvenor.beautify.app.view.activity.kefu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.smalls.chaoren.q.R;
import com.lorvenor.beautify.app.model.help.AnswerModel;

import app.databinding.AdapterHelpQuestionBinding;

import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class HelpQuestionAdapter extends RecyclerView.Adapter<HelpQuestionAdapter.BindingViewHolder<AdapterHelpQuestionBinding>> {
    @NotNull
    private final LayoutInflater inflater;
    @NotNull
    private List<AnswerModel> answers;

    public HelpQuestionAdapter(@NotNull Context context, @NotNull List<AnswerModel> answers) {
        // The list is kept by reference, not copied, and setAnswers clears and refills it in
        // place, so the caller must pass a mutable list and will see those changes.
        this.answers = answers;
        this.inflater = LayoutInflater.from(context);
    }

    public static final List<AnswerModel> getAnswers(HelpQuestionAdapter adapter) {
        return adapter.answers;
    }

    @Override
    public void onBindViewHolder(@NotNull HelpQuestionAdapter.BindingViewHolder<AdapterHelpQuestionBinding> holder, int position) {
        // The holder binds itself; bind reads the model from the enclosing adapter's list rather
        // than taking it as an argument.
        holder.bind(holder, position);
    }

    @Override
    @NotNull
    public BindingViewHolder<AdapterHelpQuestionBinding> onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        // Inflates the row layout through data binding without attaching it to the parent, since
        // RecyclerView adds the view itself.
        AdapterHelpQuestionBinding binding = DataBindingUtil.inflate(this.inflater, R.layout.adapter_help_question, parent, false);
        return new BindingViewHolder<>(binding);
    }

    public final void setAnswers(@NotNull List<AnswerModel> value) {
        this.answers.clear();
        this.answers.addAll(value);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.answers.size();
    }

    /**
     * A non-static inner class, so each holder is tied to the adapter that created it and can
     * reach that adapter's list and notify methods.
     */
    public final class BindingViewHolder<T extends ViewDataBinding> extends RecyclerView.ViewHolder {
        @NotNull
        private final T binding;

        public BindingViewHolder(@NotNull T binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        private static void onItemClick(HelpQuestionAdapter.BindingViewHolder holder, int position, View view) {
            holder.toggleSelection(position);
        }

        public final void bind(@NotNull HelpQuestionAdapter.BindingViewHolder<AdapterHelpQuestionBinding> holder, int position) {
            AnswerModel model = getAnswers(HelpQuestionAdapter.this).get(position);
            // The title goes into answerText and the content into questionText, as the binding
            // names stand.
            holder.binding.answerText.setText(model.getTitle());
            holder.binding.questionText.setText(model.getContent());
            if (model.getSelected()) {
                // The content shows only for the selected row.
                holder.binding.questionText.setVisibility(View.VISIBLE);
                holder.binding.expandIcon.setImageResource(R.drawable.ic_help_sel);
            } else {
                holder.binding.questionText.setVisibility(View.GONE);
                holder.binding.expandIcon.setImageResource(R.drawable.ic_help_nor);
            }

            // The listener captures this bind's position; the rows touched by a toggle are rebound
            // through notifyItemChanged, which sets a fresh listener.
            holder.binding.contentLayout.setOnClickListener(v -> onItemClick(BindingViewHolder.this, position, v));
        }

        // 收起已展开的项；若点击的不是该项，则切换点击项的展开状态
        private final void toggleSelection(int position) {
            // flag stays true when no row is expanded, so the tapped row is then expanded.
            boolean flag = true;
            int index = 0;

            for (Iterator<AnswerModel> it = HelpQuestionAdapter.this.getAnswers(HelpQuestionAdapter.this).iterator(); it.hasNext(); ++index) {
                if (it.next().getSelected()) {
                    // Only the first selected row is found and cleared; flag becomes false when
                    // that row is the tapped one, so tapping an open row just closes it.
                    flag = index != position;
                    HelpQuestionAdapter.this.getAnswers(HelpQuestionAdapter.this).get(index).setSelected(false);
                    HelpQuestionAdapter.this.notifyItemChanged(index);
                    break;
                }
            }

            // With rows 0 to 3 and row 1 open, tapping row 3 clears row 1 and then flips row 3 to
            // selected, and both rows are redrawn; tapping row 1 instead clears it and skips this
            // step.
            if (flag) {
                HelpQuestionAdapter.this.getAnswers(HelpQuestionAdapter.this).get(position).setSelected(!HelpQuestionAdapter.this.getAnswers(HelpQuestionAdapter.this).get(position).getSelected());
                HelpQuestionAdapter.this.notifyItemChanged(position);
            }

        }

        @NotNull
        public final T getBinding() {
            return this.binding;
        }
    }
}

/*
 * Shows profile questions as text rows and reports which one was tapped. setQuestions copies the
 * given list into the adapter's own list and redraws every row; each bound row shows the
 * question's text and forwards taps to the listener from setListener, if one is set.
 */
package com.quasaza.chacha.app.mvp.profilequestion;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.data.ProfileQuestion;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class ProfileQuestionsAdapter extends RecyclerView.Adapter {
    /**
     * The adapter owns this list: setQuestions replaces its contents, so later changes to the
     * caller's list show only after another setQuestions call; a null argument throws
     * NullPointerException from addAll.
     */
    private List<ProfileQuestion> questions = new ArrayList<>();
    private Listener listener;

    public void setQuestions(List<ProfileQuestion> list) {
        questions.clear();
        questions.addAll(list);
        notifyDataSetChanged();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates this adapter's ViewHolder.
        NBSActionInstrumentation.setRowTagForList(holder, position);
        ((ViewHolder) holder).bind(questions.get(position), listener);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Not attached to the parent here; RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_profile_question, parent, false);
        return new ViewHolder(view);
    }

    public interface Listener {
        void onQuestionClick(ProfileQuestion question);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView questionView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            questionView = itemView.findViewById(R.id.question_view);
        }

        /**
         * Each bind sets a new click listener, so a recycled row reports the question bound to it
         * last; with no listener a tap does nothing beyond the instrumentation calls.
         */
        public void bind(ProfileQuestion question, Listener listener) {
            questionView.setText(question.getUserQuestion());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v);
                    if (listener != null) {
                        listener.onQuestionClick(question);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }
}

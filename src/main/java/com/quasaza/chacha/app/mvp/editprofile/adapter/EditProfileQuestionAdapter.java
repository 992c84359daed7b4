/*
 * Shows a list of profile question-and-answer pairs and can blur both texts. setQuestions copies
 * the given list into the adapter's own list, stores one blur flag for all rows and redraws
 * everything. onBindViewHolder passes each row its question, the current listener and that flag.
 * The holder sets both texts, applies or clears the blur, and wires a click that reports the row's
 * question back through Listener.
 */
package com.quasaza.chacha.app.mvp.editprofile.adapter;

import android.graphics.BlurMaskFilter;
import android.graphics.MaskFilter;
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
public class EditProfileQuestionAdapter extends RecyclerView.Adapter {

    /**
     * The adapter owns this list: setQuestions empties and refills it rather than keeping the
     * caller's list, so later changes to that list don't reach the rows until setQuestions is
     * called again.
     */
    private List<ProfileQuestion> questions = new ArrayList<>();
    private Listener listener;
    /**
     * One flag covers every row; there is no per-question blur.
     */
    private boolean blurred;

    public void setQuestions(List<ProfileQuestion> profileQuestionList,boolean blurred){
        this.blurred = blurred;
        questions.clear();
        questions.addAll(profileQuestionList);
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
        NBSActionInstrumentation.setRowTagForList(holder, position);
        ((ViewHolder)holder).bind(questions.get(position),listener,blurred);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_edit_profile_question,parent,false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{

        TextView answerView;
        TextView questionView;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            answerView = itemView.findViewById(R.id.tv_answer);
            questionView = itemView.findViewById(R.id.tv_question);
        }

        /**
         * The software layer is needed because BlurMaskFilter is not drawn on hardware-accelerated
         * views. Passing a null filter when not blurred removes a blur left on a recycled holder.
         */
        private void applyBlur(TextView textView,boolean blurred){
            textView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            MaskFilter filter = null;
            if (blurred){
                filter = new BlurMaskFilter(12, BlurMaskFilter.Blur.NORMAL);
            }
            textView.getPaint().setMaskFilter(filter);
        }

        public void bind(ProfileQuestion profileQuestion, Listener listener, boolean blurred){
            questionView.setText(profileQuestion.getUserQuestion());
            answerView.setText(profileQuestion.getUserAnswer());
            applyBlur(questionView,blurred);
            applyBlur(answerView,blurred);
            // The click uses the listener passed at bind time, so a listener set after a row is
            // bound only takes effect once that row is bound again.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v);
                    if (listener != null){
                        listener.onQuestionClick(profileQuestion);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }



    public interface Listener {
        void onQuestionClick(ProfileQuestion profileQuestion);
    }
}

// Stand-in for MeowBottomNavigation (com.etebarian.meowbottomnavigation, not served): a small working
// bottom bar of icons. A tap on an icon calls the click listener and shows the icon; show() marks an
// icon as the chosen one and calls the show listener.
package com.etebarian.meowbottomnavigation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class MeowBottomNavigation extends LinearLayout {
    private final List<Model> models = new ArrayList<>();
    private Function1<? super Model, Unit> onClickMenuListener;
    private Function1<? super Model, Unit> onShowListener;

    public MeowBottomNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void add(Model model) {
        models.add(model);
        ImageView icon = new ImageView(getContext());
        icon.setImageResource(model.icon);
        icon.setAlpha(0.5f);
        icon.setOnClickListener(view -> {
            if (onClickMenuListener != null) onClickMenuListener.invoke(model);
            show(model.getId(), true);
        });
        addView(icon, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
    }

    /**
     * enableAnimation is ignored and the chosen icon is only drawn at full alpha; the library
     * animates the move when it is true.
     */
    public void show(int id, boolean enableAnimation) {
        for (int i = 0; i < models.size(); i++) {
            boolean chosen = models.get(i).getId() == id;
            getChildAt(i).setAlpha(chosen ? 1f : 0.5f);
            if (chosen && onShowListener != null) onShowListener.invoke(models.get(i));
        }
    }

    public void setOnClickMenuListener(Function1<? super Model, Unit> listener) {
        onClickMenuListener = listener;
    }

    public void setOnShowListener(Function1<? super Model, Unit> listener) {
        onShowListener = listener;
    }

    public static class Model {
        private final int id;
        private final int icon;

        public Model(int id, int icon) {
            this.id = id;
            this.icon = icon;
        }

        public int getId() {
            return id;
        }
    }
}

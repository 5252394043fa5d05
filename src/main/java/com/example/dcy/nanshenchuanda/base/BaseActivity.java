/*
 * A base screen that takes its layout and presenter from the subclass's UiAnnotation. onCreate
 * sets the layout, builds the presenter and only then calls init, so subclasses can use their
 * views and mPresenter inside init.
 */
package com.example.dcy.nanshenchuanda.base;

import android.app.Activity;
import android.os.Bundle;

import com.example.dcy.nanshenchuanda.annotation.UiAnnotation;

import java.lang.reflect.ParameterizedType;

public class BaseActivity<P extends BasePresenter> extends Activity implements BaseView {
    public P mPresenter;
    public boolean showLoading = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ui is null for a subclass without UiAnnotation, and the next line then throws.
        UiAnnotation ui = getClass().getAnnotation(UiAnnotation.class);
        setContentView(ui.layoutId());
        mPresenter = createPresenter(this);
        init();
    }

    protected void init() {
    }

    /**
     * Creates the presenter named by the view class's type argument, handing it the view, when the
     * class's UiAnnotation asks for one.
     */
    @SuppressWarnings("unchecked")
    static <P> P createPresenter(BaseView view) {
        if (!view.getClass().getAnnotation(UiAnnotation.class).isCreatePresenter()) {
            return null;
        }
        // Takes the first type argument of the view class's direct superclass, e.g.
        // GoodsTaobaoYouhuiquanPresenter for a class extending
        // BaseActivity<GoodsTaobaoYouhuiquanPresenter>.
        Class<?> type = (Class<?>) ((ParameterizedType) view.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        try {
            // The first public constructor must take the view as its only argument, as both
            // presenters' constructors do.
            return (P) type.getConstructors()[0].newInstance(view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}

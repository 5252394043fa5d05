/*
 * A class marker kept at run time, from which BaseActivity and BaseFragment read the layout to
 * inflate and whether to create a presenter.
 */
package com.example.dcy.nanshenchuanda.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface UiAnnotation {
    int layoutId();

    boolean isShowReturn() default true;

    boolean setRefreshAction() default true;

    boolean isCreatePresenter() default false;
}

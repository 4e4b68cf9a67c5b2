// Stand-in for androidx.databinding.BindingAdapter (AndroidX Data Binding runtime): marks binding-adapter functions with their attribute names; only the member this app uses.
package androidx.databinding;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.CLASS)
public @interface BindingAdapter {
    /** The layout attributes the annotated method handles, e.g. "app:goneWhen". */
    String[] value();
}

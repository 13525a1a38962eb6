package app.content.viewmodel;

import kotlin.jvm.functions.Function1;

/** Takes what the page hands on (a download's URL). */
public interface ContentNavigator extends Function1 {
}

/*
 * Sends native API results back to page script. For each emitted result it builds a call to the
 * page's nativeAPICallback function with three arguments: the callback id, an error object or
 * null, and the result JSON or null. It evaluates that call in the WebView and discards the return
 * value. A null emission does nothing.
 */
package app.content.viewmodel;

import android.webkit.WebView;

import org.json.JSONObject;

import app.databinding.WebViewBinding;
import app.error.AppError;
import logging.Logger;
import app.webkit.NativeApiResult;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(
   c = "welbemex.kurogo.content.viewmodel.WebViewViewModelBinder$bind$5",
   f = "WebViewViewModelBinder.kt",
   l = {}, m = "invokeSuspend"
)
public final class NativeApiCallbackAction extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object value;

   public final WebViewBinding binding;

   public NativeApiCallbackAction(WebViewBinding binding, Continuation<? super NativeApiCallbackAction> continuation) {
      super(2, (Continuation)continuation);
      this.binding = binding;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
      NativeApiCallbackAction action = new NativeApiCallbackAction(this.binding, (Continuation)continuation);
      action.value = value;
      return (Continuation)action;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      NativeApiResult message = (NativeApiResult)this.value;
      WebView webView = this.binding.webView;
      if(message != null) {
         JSONObject resultJson = message.result;
         // Stays the literal null unless an error object is built, so the callback still receives
         // an argument in the error slot.
         String errorString = "null";
         String resultString;
         // A missing result, or one whose toString gives null, becomes the script literal null.
         if(resultJson == null || (resultString = resultJson.toString()) == null) {
            resultString = "null";
         }

         AppError error = message.error;
         if(error != null) {
            // The error object always gets code. It gets title only when the error has a message,
            // and message is set to the detail or to an empty string.
            JSONObject errorJson = new JSONObject();

            try {
               errorJson.put("code", error.code);
               String title = error.message;
               if(title != null) {
                  errorJson.put("title", title);
               }

               String detail = error.detail;
               errorJson.put("message", detail == null ? "" : detail);
               String json = errorJson.toString();
               Intrinsics.checkNotNull(json);
               errorString = json;
            } catch (Exception exception) {
               Logger.INSTANCE.info("Unable to build error json object: " + exception);
            }
         }

         // Example: callbackId 7, no error and result {"a":1} evaluate nativeAPICallback(7, null,
         // {"a":1}). The callbackId is joined into the text as it is, so its string form must
         // already be a valid script expression.
         webView.evaluateJavascript("kurogo.nativeAPICallback(" + message.callbackId + ", " + errorString + ", " + resultString + ")", null);
      }

      return Unit.INSTANCE;
   }

   @Override
   public final Object invoke(Object message, Object continuation) {
      return ((NativeApiCallbackAction) (Object) create((NativeApiResult)message, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }
}

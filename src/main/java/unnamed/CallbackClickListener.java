/*
 * Runs a dialog's confirm or cancel action on click, chosen by type. Confirm runs the action and
 * then dismisses, but only if an action is set. Cancel always dismisses first and then runs any
 * action. Any other type throws a NullPointerException.
 */
package unnamed;

import android.view.View;

import app.progress.LoadingDialog;

import kotlin.jvm.functions.Function0;

public final class CallbackClickListener implements View.OnClickListener {
   // 0 runs the confirm action, 1 dismisses and runs the cancel action
   public final int type;
   public final Object target;

   @Override
   public final void onClick(View view) {
      Function0 action;
      switch (this.type) {
         // With no confirm action, the dialog stays open.
         case 0:
            action = ((LoadingDialog) this.target).getConfirmAction();
            if (action != null) {
               action.invoke();
               ((LoadingDialog) this.target).dismissIfShowing();
            }
            break;
         case 1:
            ((LoadingDialog) this.target).dismissIfShowing();
            action = ((LoadingDialog) this.target).getCancelAction();
            if (action != null) {
               action.invoke();
            }
            break;
         default:
            throw null;
      }

   }

   public CallbackClickListener(int type, Object target) {
      this.type = type;
      this.target = target;
   }
}

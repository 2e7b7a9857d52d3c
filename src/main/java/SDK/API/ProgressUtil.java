/*
 * Android dialog helpers: exit-confirmation alerts and non-cancelable progress dialogs. The show
 * overloads catch any exception, print it and return null instead of throwing. setText and dismiss
 * accept null, so a returned dialog can be passed on without a check.
 */
package SDK.API;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

public class ProgressUtil {
	public ProgressUtil() {

	}

	/**
	 * Confirming calls System.exit(0), which ends the whole process rather than finishing the
	 * activity. The cancel button only closes the alert.
	 */
	public static void ExitGame(final Context ctx, String title){
		new AlertDialog.Builder(ctx)
        .setTitle(title)
        .setMessage("确认退出游戏？")
        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            	System.exit(0);
            }
        })
        .setNegativeButton("取消",null)
        .show();
	}
	
	/**
	 * Same alert, but the caller's listener decides what confirming does.
	 */
	public static void ExitGame(final Context ctx, String title, DialogInterface.OnClickListener listener){
		new AlertDialog.Builder(ctx)
        .setTitle(title)
        .setMessage("确认退出游戏？")
        .setPositiveButton("确定", listener)
        .setNegativeButton("取消",null)
        .show();
	}
	
	public static ProgressDialog show(Context context, String title,
			String message) {
		ProgressDialog dialog = null;
		try {
			context.getMainLooper();
			dialog = new ProgressDialog(context);
			dialog.setTitle(title);
			dialog.setMessage(message);
			// The back key cannot close the dialog, so it stays up until dismiss is called.
			dialog.setCancelable(false);
			dialog.show();
		} catch (Exception e) {
			e.printStackTrace();
			dialog = null;
		}
		return dialog;
	}
	
	/**
	 * Display a simple progress dialog
	 * 
	 * @param context
	 * @param titleId
	 * @param messageId
	 * @return ProgressDialog
	 */
	public static ProgressDialog show(Context context, int titleId, int messageId) {
		ProgressDialog dialog = null;
		try {
			dialog = new ProgressDialog(context);
			dialog.setTitle(titleId);
			// The title id goes straight to setTitle, while the message id is resolved to text
			// through the context first.
			dialog.setMessage(context.getText(messageId));
			dialog.setCancelable(false);
			dialog.show();
		} catch (Exception e) {
			e.printStackTrace();
			dialog = null;
		}
		return dialog;
	}

	public static void setText(ProgressDialog pd, String title, String message) {
		if(pd != null) {
			if (title != null)
				pd.setTitle(title);
			if (message != null)
				pd.setMessage(message);
		}
	}
	
	public static void dismiss(ProgressDialog pd) {
		// Dismisses only a dialog that is still showing and has a window. Any exception from
		// dismiss is printed, not rethrown.
		if (pd != null && pd.isShowing() && pd.getWindow() != null) {
			try {
				pd.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
    /**
     * Display a simple progress dialog
     * 
     * @param context
     * @param title
     * @param message
     * @param listener
     * @return ProgressDialog
     */
    public static ProgressDialog show(Context context, String title,
            String message, DialogInterface.OnCancelListener listener) {
    	ProgressDialog dialog = null;
    	try {
			context.getMainLooper();
			dialog = new ProgressDialog(context);
			dialog.setTitle(title);
			dialog.setMessage(message);
			dialog.setCancelable(false);
			// The dialog is not cancelable, so this listener runs only when cancel() is called on
			// it in code.
			dialog.setOnCancelListener(listener);
			dialog.show();
		}catch (Exception e) {
			e.printStackTrace();
			dialog = null;
		}
        
        return dialog;
    }
    
    /**
     * Update the progress dialog
     * 
     * @param dialog
     * @param title
     * @param message
     * @param listener
     */
    public static void setText(final ProgressDialog dialog, final String title,
            final String message, DialogInterface.OnCancelListener listener) {
        // Each null argument is skipped and the current value is kept, so passing null never
        // clears a title, message or listener.
        if(dialog != null){
            if (listener != null)
                dialog.setOnCancelListener(listener);
            if (title != null)
                dialog.setTitle(title);
            if (message != null)
                dialog.setMessage(message);
        }         
    }
	
}

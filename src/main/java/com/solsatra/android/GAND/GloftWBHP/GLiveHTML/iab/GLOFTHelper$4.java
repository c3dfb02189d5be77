package com.solsatra.android.GAND.GloftWBHP.GLiveHTML.iab;

import android.app.Dialog;

import com.solsatra.android.GAND.GloftWBHP.R;

/**
 * Shows one billing dialog, picked by idx, with id as the item whose name and price fill the text.
 */
class GLOFTHelper$4
  implements Runnable
{
  String message;
  final GLOFTHelper helper;
  final String id;
  final int idx;
  
  GLOFTHelper$4(GLOFTHelper paramGLOFTHelper, String paramString, int paramInt)
  {
    this.helper = paramGLOFTHelper;
    this.id = paramString;
    this.idx = paramInt;
  }
  
  @Override
  public void run()
  {
    try
    {
      Dialog localDialog = null;
      // Listeners are built before the switch so each case only picks which one its dialog gets.
      CancelBundleNestedClickListener okListener = new CancelBundleNestedClickListener(this);
      GLOFTHelper$4$2 failListener = new GLOFTHelper$4$2(this);
      GLOFTHelper$4$3 successListener = new GLOFTHelper$4$3(this);
      GLOFTHelper$4$4 pendingListener = new GLOFTHelper$4$4(this);
      GLOFTHelper$4$5 pendingSuccessListener = new GLOFTHelper$4$5(this);
      new GLOFTHelper$4$6(this);
      new GLOFTHelper$4$7(this);
      new GLOFTHelper$4$8(this);
      // Values 3, 8 and any unlisted idx show nothing.
      switch (this.idx)
      {
      case 1: 
        localDialog = this.helper.createDialog(R.string.IAB_NETWORK_ERROR_TITLE, R.string.IAB_NETWORK_ERROR, okListener, false, false);
        break;
      case 2: 
        // {ITEM} is replaced first; the {PRICE} step then works on that result, so both
        // placeholders end up filled.
        this.message = GLOFTHelper.getStringFormated(R.string.IAB_PURCHASE_ITEM_CONFIRMATION_HTTP_WAP, "{ITEM}", this.helper.mServerInfo.getItemAttribute(this.id, "name"));
        this.message = GLOFTHelper.getStringFormated(this.message, "{PRICE}", this.helper.mServerInfo.getItemPriceFmt());
        localDialog = this.helper.createYESNODialog(R.string.IAB_PURCHASE_ITEM_CONFIRMATION_HTTP_WAP_TITLE, this.message, okListener, false);
        break;
      case 4: 
        localDialog = this.helper.createDialog(R.string.IAB_PURCHASE_ITEM_SUCCESS_TITLE, R.string.IAB_PURCHASE_ITEM_SUCCESS, successListener, false, false);
        break;
      case 5: 
        localDialog = this.helper.createPurchaseFailDialog(R.string.IAB_PURCHASE_ITEM_FAILURE_TITLE, R.string.IAB_PURCHASE_ITEM_FAILURE, failListener);
        break;
      case 6: 
        localDialog = this.helper.createDialogSUCCESS(R.string.IAB_PURCHASE_ITEM_SUCCESS_PENDING_TITLE, R.string.IAB_PURCHASE_ITEM_SUCCESS_PENDING, pendingSuccessListener);
        break;
      case 7: 
        this.message = GLOFTHelper.getStringFormated(R.string.IAB_PURCHASE_ITEM_CONFIRMATION_CC_LAYOUT, "{ITEM}", this.helper.mServerInfo.getItemAttribute(this.id, "name"));
        this.message = GLOFTHelper.getStringFormated(this.message, "{PRICE}", this.helper.mServerInfo.getItemPriceFmt());
        localDialog = this.helper.createYESNODialog(R.string.IAB_PURCHASE_ITEM_CONFIRMATION_CC_TITLE, this.message, okListener, false);
        break;
      case 9: 
        localDialog = this.helper.createPendingDialog(R.string.IAB_PURCHASE_ITEM_PURCHASE_PENDING_TITLE, R.string.IAB_PURCHASE_ITEM_PURCHASE_PENDING, pendingListener, this.id);
        break;
      case 10: 
      {
        // The currency placeholder is removed and the price filled in.
        String tncText = GLOFTHelper.getStringFormated(GLOFTHelper.getStringFormated(this.helper.mServerInfo.getTNCString(), "<currency>", ""), "<price>", this.helper.mServerInfo.getItemPriceFmt());
        localDialog = this.helper.createTnCDialog(R.string.IAB_SKB_TCS, tncText);
        break;
      }
      case 11: 
        localDialog = this.helper.createValidateWapDialog();
        break;
      default: 
        break;
      }
      // Any exception while building or showing ends the run with no dialog.
      if (localDialog != null) {
        localDialog.show();
      }
    }
    catch (Exception localException) {}
  }
}

package com.solsatra.android.GAND.GloftWBHP;

import android.os.Handler;
import android.os.Message;

final class WindowFlagsHandler extends Handler
{
    final Game game;

    WindowFlagsHandler(Game game1)
    {
        game = game1;
    }

    /**
     * Message 0 sets the fullscreen bit (1024) and clears force-not-fullscreen (2048); message 1
     * reverses that; any other message is ignored.
     */
    public final void handleMessage(Message message)
    {
        if (message.what == 0)
        {
            Game.instance.getWindow().addFlags(0x80000400);
            Game.instance.getWindow().clearFlags(2048);
            return;
        }
        if (message.what == 1)
        {
            Game.instance.getWindow().clearFlags(0x80000400);
            Game.instance.getWindow().addFlags(1024);
            return;
        } else
        {
            return;
        }
    }
}

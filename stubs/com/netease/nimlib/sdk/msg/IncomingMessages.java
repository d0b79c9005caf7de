// Stand-in for the NetEase IM SDK (com.netease.nimlib): the far side of the in-memory IM, where a test delivers what a patient sends.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public final class IncomingMessages {
    private IncomingMessages() {
    }

    /** A text from the account arrives: stored in its session and handed to the receive observers. */
    public static IMMessage deliver(String fromAccount, String fromNick, String text) {
        return MemoryMsgStore.INSTANCE.receive(fromAccount, fromNick, text);
    }

    /** A picture (a local file) from the account arrives. */
    public static IMMessage deliverImage(String fromAccount, String fromNick, java.io.File picture) {
        return MemoryMsgStore.INSTANCE.receive(fromAccount, fromNick,
                MessageBuilder.createImageMessage(fromAccount, SessionTypeEnum.P2P, picture, picture.getName()));
    }
}

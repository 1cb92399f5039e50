// Stands in for the host app: its router to other screens. Nothing is started; each request is kept in
// calls() as {"execJump", context, entity, from} or {"execJumpByDes", des, context, bundle}.
package com.weltetia.common.jump;

import android.content.Context;
import android.os.Bundle;

import com.weltetia.common.entity.JumpEntity;

import java.util.ArrayList;
import java.util.List;

public class JumpUtil {

    private static final List<Object[]> CALLS = new ArrayList<>();

    public static List<Object[]> calls() {
        return CALLS;
    }

    public static void execJump(Context context, JumpEntity entity, int from) {
        CALLS.add(new Object[] {"execJump", context, entity, from});
    }

    public static void execJumpByDes(String des, Context context, Bundle bundle) {
        CALLS.add(new Object[] {"execJumpByDes", des, context, bundle});
    }
}

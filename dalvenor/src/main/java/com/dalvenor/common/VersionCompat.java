/*
 * Hides API differences between runtimes behind static helpers for action bar messages, sounds and
 * slow falling. The INTERMEDIARY flag picks which member names the reflective lookups use. Action
 * bar methods are resolved lazily once and cached in static fields. Every reflective path swallows
 * its failures, so a missing member makes a helper fall back or do nothing instead of throwing.
 */
package com.dalvenor.common;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class VersionCompat {
    /**
     * Each handle stays null when its lookup failed; sendActionBar checks for null before using
     * it.
     */
    private static Method DISPLAY_CLIENT_MESSAGE = null;
    private static Method SEND_OVERLAY_MESSAGE = null;
    /**
     * Set before the lookups, so a failed lookup is never retried.
     */
    private static boolean RESOLVED_METHODS = false;
    // True in a runtime that uses the intermediary names this file is written in; else the readable names.
    private static final boolean INTERMEDIARY = class_1657.class.getSimpleName().startsWith("class_");

    /**
     * Synchronized so that concurrent first callers resolve the handles once and do not race on
     * the flag.
     */
    private static synchronized void resolveMethods() {
        if (RESOLVED_METHODS) return;
        RESOLVED_METHODS = true;

        // Try displayClientMessage
        try {
            DISPLAY_CLIENT_MESSAGE = class_1657.class.getMethod(INTERMEDIARY ? "method_7353" : "displayClientMessage", class_2561.class, boolean.class);
            DISPLAY_CLIENT_MESSAGE.setAccessible(true);
        } catch (Throwable ignored) {}

        // Try sendOverlayMessage
        try {
            // Looked up by this one name in both runtimes, with no intermediary variant.
            SEND_OVERLAY_MESSAGE = class_1657.class.getMethod("sendOverlayMessage", class_2561.class);
            SEND_OVERLAY_MESSAGE.setAccessible(true);
        } catch (Throwable ignored) {}
    }

    /**
     * 发送 Action Bar 提示消息
     */
    public static void sendActionBar(class_1657 player, class_2561 message) {
        // Tries the client message method with true as its second argument, then
        // sendOverlayMessage, then a plain method_43496 call; the first call that does not throw
        // ends the method.
        if (player == null || message == null) return;
        resolveMethods();

        if (DISPLAY_CLIENT_MESSAGE != null) {
            try {
                DISPLAY_CLIENT_MESSAGE.invoke(player, message, true);
                return;
            } catch (Throwable ignored) {}
        }

        if (SEND_OVERLAY_MESSAGE != null) {
            try {
                SEND_OVERLAY_MESSAGE.invoke(player, message);
                return;
            } catch (Throwable ignored) {}
        }

        // 如果上述 API 都不可用，退回为系统消息
        try {
            player.method_43496(message);
        } catch (Throwable ignored) {}
    }

    /**
     * 在玩家位置播放音效
     */
    public static void playSound(class_1657 player, class_3414 sound, float volume, float pitch) {
        // Does nothing without a player or sound; the sound plays at the player's coordinates in
        // category field_15248.
        if (player == null || sound == null) return;

        // 服务端玩家时来源传 null，否则以玩家本身作为来源
        class_1937 level = player.method_37908();
        if (level != null) {
            level.method_43128(
                player instanceof class_3222 ? null : player,
                player.method_23317(),
                player.method_23318(),
                player.method_23321(),
                sound,
                class_3419.field_15248,
                volume,
                pitch
            );
        }
    }

    /**
     * These getters each return a fixed sound constant for callers to pass to playSound.
     */
    public static class_3414 getToolSavedSound() {
        return class_3417.field_14559;
    }

    public static class_3414 getArmorSavedSound() {
        return class_3417.field_14833;
    }

    public static class_3414 getDenySound() {
        return class_3417.field_15008;
    }

    public static class_3414 getAlertSound() {
        return class_3417.field_14627;
    }

    /**
     * 使用反射兼容不同版本的 MobEffects 和 MobEffectInstance 构造函数
     */
    public static void applySlowFalling(class_1657 player, int durationTicks) {
        // Resolves the slow falling effect and its instance class by name through reflection; any
        // failure ends the method silently without applying an effect.
        if (player == null) return;
        try {
            Class<?> effectsClass = Class.forName(INTERMEDIARY ? "net.minecraft.class_1294" : "net.minecraft.world.effect.MobEffects");
            Field slowFallingField = effectsClass.getField(INTERMEDIARY ? "field_5906" : "SLOW_FALLING");
            Object slowFallingEffect = slowFallingField.get(null);

            Class<?> effectInstanceClass = Class.forName(INTERMEDIARY ? "net.minecraft.class_1293" : "net.minecraft.world.effect.MobEffectInstance");

            // 查找并调用合适的构造函数
            Object instance = null;
            // getConstructors gives no fixed order, so the first public constructor taking the
            // effect first and an int second is used. Two-parameter forms get (effect, duration);
            // longer ones get 0 as a third argument.
            for (Constructor<?> c : effectInstanceClass.getConstructors()) {
                Class<?>[] params = c.getParameterTypes();
                if (params.length >= 2 && params[1] == int.class && params[0].isInstance(slowFallingEffect)) {
                    if (params.length == 2) {
                        instance = c.newInstance(slowFallingEffect, durationTicks);
                    } else {
                        instance = c.newInstance(slowFallingEffect, durationTicks, 0);
                    }
                    break;
                }
            }

            // Stays null when no constructor matched, and then no effect is added.
            if (instance != null) {
                Method addEffect = class_1309.class.getMethod(INTERMEDIARY ? "method_6092" : "addEffect", effectInstanceClass);
                addEffect.invoke(player, instance);
            }
        } catch (Throwable ignored) {}
    }
}

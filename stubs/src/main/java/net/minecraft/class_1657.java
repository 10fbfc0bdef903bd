// Stand-in for Minecraft's Player (intermediary name): only the members Guard calls, with small real bodies.
package net.minecraft;

public class class_1657 extends class_1309 {
    private final class_1661 inventory = new class_1661();

    public class_1657(class_1937 level, String name) {
        super(level, name);
        level.players.add(this);
    }

    public class_1661 method_31548() { return inventory; }
    public void method_43496(class_2561 message) { receive("chat: " + message.getString()); }

    /** displayClientMessage */
    public void method_7353(class_2561 message, boolean actionBar) {
        receive((actionBar ? "action bar: " : "chat: ") + message.getString());
    }
}

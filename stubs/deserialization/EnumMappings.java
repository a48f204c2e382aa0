// Stand-in for the compiler's switch map of ModalityFlag (1 to 4).
package deserialization;

import protocol.ModalityFlag;

public final class EnumMappings {
    public static final int[] $SwitchMap$protocol$ModalityFlag = new int[ModalityFlag.values().length];

    static {
        for (ModalityFlag flag : ModalityFlag.values()) {
            $SwitchMap$protocol$ModalityFlag[flag.ordinal()] = flag.ordinal() + 1;
        }
    }
}

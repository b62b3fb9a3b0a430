/*
 * Shared constants: nine axe names and five Spanish unlock-hint messages, both visible directly to
 * any implementing class.
 */
package app.level2;

public interface AxeInfo {
    public final static String[] axeNames = {"Hacha11", "Hacha21", "Hacha31", "Hacha41", "Hacha51", "Hacha61", "Hacha71", "Hacha81", "Hacha91"};
    /**
     * Holds five entries, so only indexes 0 to 4 are valid here.
     */
    public final static String[] unlockHints = {"Para desbloquear nesesita eliminar a 100 aracnidos",
            "Para desbloquear nesesita eliminar a todos los ratones del nivel 1",
            "Para desbloquear nesesita eliminar a 300 ratones",
            "Para desbloquear el nivel 10",
            "Para desbloquear nesesita eliminar a 100 aracnidos y 100 orugas"}; //5
}

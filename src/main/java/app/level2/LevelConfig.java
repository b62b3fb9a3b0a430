/*
 * Constant tables for level selection: fifteen map paths paired by index with fifteen level
 * labels, plus the same nine axe names as AxeInfo.
 */
package app.level2;

public interface LevelConfig {
    /**
     * Index i here and in levelNames describe the same level.
     */
    public final static String[] levelMaps = {"Mapa1/mapa1.tmx", "Mapa1/mapa2.tmx",
            "Mapa1/mapa3.tmx", "Mapa1/mapa4.tmx", "Mapa1/mapa5.tmx", "Mapa1/mapa6.tmx",
            "Mapa1/mapa7.tmx", "Mapa1/mapa8.tmx", "Mapa1/mapa9.tmx", "Mapa1/mapa10.tmx",
            "Mapa1/mapa11.tmx", "Mapa1/mapa12.tmx", "Mapa1/mapa13.tmx", "Mapa1/mapa14.tmx", "Mapa1/mapa15.tmx"};
    public final static String[] levelNames = {"LVL1", "LVL2", "LVL3", "LVL4", "LVL5", "LVL6",
            "LVL7", "LVL8", "LVL9", "LVL10", "LVL11", "LVL12", "LVL13", "LVL14", "LVL15"};
    public final static String[] axeNames = {"Hacha11", "Hacha21", "Hacha31", "Hacha41", "Hacha51", "Hacha61", "Hacha71", "Hacha81", "Hacha91"};
}

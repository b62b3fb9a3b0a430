/*
 * Builds a level's physics and actors from the Tiled map taken from the level screen. Rectangles
 * on layer 5 become static ground bodies, and rectangles on layers 6 to 13 each spawn one crawler,
 * worm, collectible, caterpillar, spider, mantis, GusBoss or HcongEnemy. Map coordinates are
 * divided by 500 to get world units. One SoundBank and one EnemyAtlas are created first and passed
 * to the actors that take them, dispose releases both, and the actor arrays are read through the
 * getters.
 */
package app.level2;

import com.badlogic.gdx.maps.MapLayer;
import com.badlogic.gdx.maps.objects.RectangleMapObject;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;

import app.enemies.CaterpillarEnemy;
import enemies.Crawler;
import app.enemies.GusBoss;
import app.enemies.HcongEnemy;
import app.enemies.MantisEnemy;
import app.enemies.Spider;
import app.enemies.Worm;
import app.level.LevelScreen;
import database.GameDatabase;
import effects.Collectible;

public class LevelLoader {

    /**
     * Taken from the level screen; every ground body is created in this world.
     */
    World world;
    TiledMap map;
    private SoundBank soundBank;
    private EnemyAtlas enemyAtlas;
    private Array<Crawler> crawlers;
    private Array<Worm> worms;
    private Array<Collectible> collectibles;
    private Array<CaterpillarEnemy> caterpillars;
    private Array<Spider> spiders;
    private Array<MantisEnemy> mantises;
    private Array<GusBoss> gusBosses;
    private Array<HcongEnemy> hcongEnemies;

    public LevelLoader(LevelScreen levelScreen, GameDatabase database) {
     //crea los objetos del nivel a partir de las capas del mapa
        world = levelScreen.getWorld();//asigna mundo
        map = levelScreen.getMap();

        // Created before any actor, since several enemy constructors take these sounds and
        // textures.
        soundBank = new SoundBank();//efectos en general
        enemyAtlas = new EnemyAtlas();//carga las texturas de los enemigos

        // One BodyDef, shape and FixtureDef are reused for every ground rectangle; createFixture
        // copies the shape, so refilling it for each rectangle does not alter fixtures already
        // made.
        BodyDef bDef = new BodyDef();//propiedades basicas
        PolygonShape pShape = new PolygonShape();// area delimitar bordes static 
        FixtureDef fDef = new FixtureDef();

//cargar ceils
       MapLayer groundLayer=map.getLayers().get(5);//capa 5: suelo
Array<RectangleMapObject> rectangleObjects= groundLayer.getObjects().getByType(RectangleMapObject.class);//objetos rectangulos

        // An empty layer yields no bodies here and, below, an empty actor array rather than null.
        for (RectangleMapObject obj : rectangleObjects) {//ciclo para obtener las coordenadas
            Rectangle rect = obj.getRectangle();
            bDef.type = BodyDef.BodyType.StaticBody;
              // Box2D positions bodies by their center: a rectangle at x 1000, y 0, 500 wide and
              // 250 high gives center (2.5, 0.25) in world units.
              bDef.position.set((rect.getX() + rect.getWidth() / 2) /500, (rect.getY() + rect.getHeight() / 2) /500);//centro del rectangulo
            //en unidades del mundo
            Body groundBody = world.createBody(bDef);
                 // setAsBox takes half extents, so the same rectangle gives 0.5 by 0.25, a box 1
                 // by 0.5 units.
                 pShape.setAsBox(rect.getWidth() / 2 / 500, rect.getHeight() / 2 / 500);//ajuste acorde al rectangulo
            fDef.shape = pShape;
            groundBody.createFixture(fDef);//aplicar
            groundBody.setGravityScale(0);//gravedad 0
        }
        // Later layers create no shapes, so the shape is released once ground is done.
        pShape.dispose();
// cargar los crawlers
        crawlers = new Array<Crawler>();//lista de crawlers
       MapLayer crawlLayer=map.getLayers().get(6);
Array<RectangleMapObject> crawlObjects = crawlLayer.getObjects().getByType(RectangleMapObject.class);
        for (RectangleMapObject obj : crawlObjects) {
            Rectangle rect = obj.getRectangle();
            // Enemies are placed at the rectangle's lower-left corner, not its center: x 1500, y
            // 250 becomes (3, 0.5).
            crawlers.add(new Crawler(levelScreen, rect.getX()/500, rect.getY()/500,soundBank.getAssets(),database,enemyAtlas.getAtlas()));
        }//un objeto del juego por cada rectangulo de la capa
       MapLayer wormLayer = map.getLayers().get(7);
        Array<RectangleMapObject> wormObjects = wormLayer.getObjects().getByType(RectangleMapObject.class);
        worms = new Array<Worm>();
        for (RectangleMapObject obj : wormObjects) {
            Rectangle rect = obj.getRectangle();
            // Worms take only the atlas, with no sounds or database.
            worms.add(new Worm(levelScreen, rect.getX()/500, rect.getY()/500,enemyAtlas.getAtlas()));
        }
 MapLayer collectiblesLayer = map.getLayers().get(8);
        Array<RectangleMapObject> collectiblesObjects = collectiblesLayer.getObjects().getByType(RectangleMapObject.class);
        collectibles = new Array<Collectible>();
        for (RectangleMapObject obj : collectiblesObjects) {//recorre los objetos de la capa
            Rectangle rect = obj.getRectangle();//toma un cuadriculo del objeto
            // Collectibles take only the screen and a position.
            collectibles.add(new Collectible(levelScreen, rect.getX()/500, rect.getY()/500));//crea objeto con posicion dada
        }
  MapLayer caterpillarLayer = map.getLayers().get(9);//toma capa de orugas
        Array<RectangleMapObject> caterpillarObjects = caterpillarLayer.getObjects().getByType(RectangleMapObject.class);//objetos de capa
        caterpillars = new Array<CaterpillarEnemy>();//objetos de tipo orugas
        for (RectangleMapObject obj : caterpillarObjects) {//cada obj oruga
            Rectangle rect = obj.getRectangle();
            caterpillars.add(new CaterpillarEnemy(levelScreen, rect.getX()/500, rect.getY()/500,soundBank.getAssets(),database,enemyAtlas.getAtlas()));//crea una oruga por objeto
        }

  MapLayer spiderLayer = map.getLayers().get(10);
        Array<RectangleMapObject> spiderObjects = spiderLayer.getObjects().getByType(RectangleMapObject.class);
        spiders = new Array<Spider>();
        for (RectangleMapObject obj : spiderObjects) {
            Rectangle rect = obj.getRectangle();
            spiders.add(new Spider(levelScreen, rect.getX()/500, rect.getY()/500,soundBank.getAssets(),database,enemyAtlas.getAtlas()));
        }

  MapLayer biteMantisLayer = map.getLayers().get(11);
        Array<RectangleMapObject> biteMantisObjects = biteMantisLayer.getObjects().getByType(RectangleMapObject.class);
        mantises = new Array<MantisEnemy>();
        for (RectangleMapObject obj : biteMantisObjects) {
            Rectangle rect = obj.getRectangle();
            // Mantises get sounds and database but no atlas.
            mantises.add(new MantisEnemy(levelScreen, rect.getX()/500, rect.getY()/500,soundBank.getAssets(),database));
        }

  MapLayer bubbleGusLayer = map.getLayers().get(12);
        Array<RectangleMapObject> bubbleGusObjects = bubbleGusLayer.getObjects().getByType(RectangleMapObject.class);
        gusBosses = new Array<GusBoss>();
        for (RectangleMapObject obj : bubbleGusObjects) {
            Rectangle rect = obj.getRectangle();
            // GusBoss and HcongEnemy receive only the database besides screen and position.
            gusBosses.add(new GusBoss(levelScreen, rect.getX()/500, rect.getY()/500,database));
        }

        MapLayer bossLayer = map.getLayers().get(13);
        Array<RectangleMapObject> bossObjects = bossLayer.getObjects().getByType(RectangleMapObject.class);
        hcongEnemies = new Array<HcongEnemy>();
        for (RectangleMapObject obj : bossObjects) {
            Rectangle rect = obj.getRectangle();
            hcongEnemies.add(new HcongEnemy(levelScreen, rect.getX()/500, rect.getY()/500,database));
        }
    }

    /**
     * Returns the held array itself, so changes made by callers are seen here.
     */
    public Array<Spider> getSpiders() {
        return spiders;
    }

   

    public Array<Collectible> getCollectibles() {
        return collectibles;
    }

    public Array<Worm> getWorms() {
        return worms;
    }

    public Array<HcongEnemy> getHcongEnemies() {
        return hcongEnemies;
    }

    public Array<MantisEnemy> getMantises() {
        return mantises;
    }

    public Array<CaterpillarEnemy> getCaterpillars() {
        return caterpillars;
    }

    public Array<Crawler> getCrawlers() {
        return crawlers;
    }

    public Array<GusBoss> getGusBosses() {
 return gusBosses;
    }

    // Releases the level's sounds and enemy atlas once its screen is disposed.
    public void dispose() {
        // Releases the assets that were passed to the actors' constructors.
        soundBank.dispose();
        enemyAtlas.getAtlas().dispose();
    }
}

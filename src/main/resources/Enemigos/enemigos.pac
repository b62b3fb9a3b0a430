
enemigos.png
size: 512,512
format: RGBA8888
filter: Nearest,Nearest
repeat: none
gusano1
  rotate: false
  xy: 2, 2
  size: 64, 40
  orig: 64, 40
  offset: 0, 0
  index: -1
gusano2
  rotate: false
  xy: 68, 2
  size: 64, 40
  orig: 64, 40
  offset: 0, 0
  index: -1
oruga1
  rotate: false
  xy: 134, 2
  size: 64, 48
  orig: 64, 48
  offset: 0, 0
  index: -1
oruga2
  rotate: false
  xy: 200, 2
  size: 64, 48
  orig: 64, 48
  offset: 0, 0
  index: -1
oruga3
  rotate: false
  xy: 266, 2
  size: 64, 48
  orig: 64, 48
  offset: 0, 0
  index: -1
orugaL1
  rotate: false
  xy: 332, 2
  size: 64, 48
  orig: 64, 48
  offset: 0, 0
  index: -1
orugaL2
  rotate: false
  xy: 398, 2
  size: 64, 48
  orig: 64, 48
  offset: 0, 0
  index: -1
spider1
  rotate: false
  xy: 2, 52
  size: 48, 40
  orig: 48, 40
  offset: 0, 0
  index: -1
spider2
  rotate: false
  xy: 52, 52
  size: 48, 40
  orig: 48, 40
  offset: 0, 0
  index: -1
spiderUp1
  rotate: false
  xy: 102, 52
  size: 48, 40
  orig: 48, 40
  offset: 0, 0
  index: -1
spiderUp2
  rotate: false
  xy: 152, 52
  size: 48, 40
  orig: 48, 40
  offset: 0, 0
  index: -1
spiderUp3
  rotate: false
  xy: 202, 52
  size: 48, 40
  orig: 48, 40
  offset: 0, 0
  index: -1
spiderUp4
  rotate: false
  xy: 252, 52
  size: 48, 40
  orig: 48, 40
  offset: 0, 0
  index: -1
mantisMov1
  rotate: false
  xy: 302, 52
  size: 64, 96
  orig: 64, 96
  offset: 0, 0
  index: -1
mantisMov2
  rotate: false
  xy: 368, 52
  size: 64, 96
  orig: 64, 96
  offset: 0, 0
  index: -1
mantisMov3
  rotate: false
  xy: 434, 52
  size: 64, 96
  orig: 64, 96
  offset: 0, 0
  index: -1
mantisA1
  rotate: false
  xy: 2, 150
  size: 64, 96
  orig: 64, 96
  offset: 0, 0
  index: -1
mantisA2
  rotate: false
  xy: 68, 150
  size: 64, 96
  orig: 64, 96
  offset: 0, 0
  index: -1
mantisA3
  rotate: false
  xy: 134, 150
  size: 64, 96
  orig: 64, 96
  offset: 0, 0
  index: -1
mantisA4
  rotate: false
  xy: 200, 150
  size: 64, 96
  orig: 64, 96
  offset: 0, 0
  index: -1
mantisA5
  rotate: false
  xy: 266, 150
  size: 64, 96
  orig: 64, 96
  offset: 0, 0
  index: -1
mantisF1
  rotate: false
  xy: 332, 150
  size: 64, 96
  orig: 64, 96
  offset: 0, 0
  index: -1
mantisF2
  rotate: false
  xy: 398, 150
  size: 64, 96
  orig: 64, 96
  offset: 0, 0
  index: -1
mantisStatic
  rotate: false
  xy: 2, 248
  size: 64, 96
  orig: 64, 96
  offset: 0, 0
  index: -1
Ataquegus1
  rotate: false
  xy: 68, 248
  size: 24, 24
  orig: 24, 24
  offset: 0, 0
  index: -1
Ataquegus2
  rotate: false
  xy: 94, 248
  size: 24, 24
  orig: 24, 24
  offset: 0, 0
  index: -1
Ataquegus3
  rotate: false
  xy: 120, 248
  size: 24, 24
  orig: 24, 24
  offset: 0, 0
  index: -1
raton1
  rotate: false
  xy: 146, 248
  size: 48, 32
  orig: 48, 32
  offset: 0, 0
  index: -1
raton2
  rotate: false
  xy: 196, 248
  size: 48, 32
  orig: 48, 32
  offset: 0, 0
  index: -1
gus1
  rotate: false
  xy: 280, 248
  size: 96, 96
  orig: 96, 96
  offset: 0, 0
  index: -1
gus2
  rotate: false
  xy: 378, 248
  size: 96, 96
  orig: 96, 96
  offset: 0, 0
  index: -1
hcong1
  rotate: false
  xy: 2, 346
  size: 96, 128
  orig: 96, 128
  offset: 0, 0
  index: -1
hcong2
  rotate: false
  xy: 100, 346
  size: 96, 128
  orig: 96, 128
  offset: 0, 0
  index: -1

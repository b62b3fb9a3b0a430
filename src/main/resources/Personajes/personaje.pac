
personaje.png
size: 256,512
format: RGBA8888
filter: Nearest,Nearest
repeat: none
p_1mov
  rotate: false
  xy: 2, 2
  size: 48, 64
  orig: 48, 64
  offset: 0, 0
  index: -1
p_2mov
  rotate: false
  xy: 52, 2
  size: 48, 64
  orig: 48, 64
  offset: 0, 0
  index: -1
p_3mov
  rotate: false
  xy: 102, 2
  size: 48, 64
  orig: 48, 64
  offset: 0, 0
  index: -1
p_4mov
  rotate: false
  xy: 152, 2
  size: 48, 64
  orig: 48, 64
  offset: 0, 0
  index: -1
p_5mov
  rotate: false
  xy: 202, 2
  size: 48, 64
  orig: 48, 64
  offset: 0, 0
  index: -1
p_6mov
  rotate: false
  xy: 2, 68
  size: 48, 64
  orig: 48, 64
  offset: 0, 0
  index: -1
p_salto
  rotate: false
  xy: 52, 68
  size: 48, 64
  orig: 48, 64
  offset: 0, 0
  index: -1
p_salto2
  rotate: false
  xy: 102, 68
  size: 48, 64
  orig: 48, 64
  offset: 0, 0
  index: -1
p_callendo1
  rotate: false
  xy: 152, 68
  size: 48, 64
  orig: 48, 64
  offset: 0, 0
  index: -1
p_callendo2
  rotate: false
  xy: 202, 68
  size: 48, 64
  orig: 48, 64
  offset: 0, 0
  index: -1
pL1
  rotate: false
  xy: 2, 134
  size: 48, 64
  orig: 48, 64
  offset: 0, 0
  index: -1
pL2
  rotate: false
  xy: 52, 134
  size: 48, 64
  orig: 48, 64
  offset: 0, 0
  index: -1
pL3
  rotate: false
  xy: 102, 134
  size: 48, 64
  orig: 48, 64
  offset: 0, 0
  index: -1
pL4
  rotate: false
  xy: 152, 134
  size: 48, 64
  orig: 48, 64
  offset: 0, 0
  index: -1
p_Ded
  rotate: false
  xy: 202, 134
  size: 48, 64
  orig: 48, 64
  offset: 0, 0
  index: -1
pers_estatic
  rotate: false
  xy: 2, 200
  size: 48, 64
  orig: 48, 64
  offset: 0, 0
  index: -1

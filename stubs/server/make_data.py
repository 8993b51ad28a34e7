#!/usr/bin/env python3
"""Writes the replacement server's data files into stubs/server/data/:
catalogs.json, templates.json, designs.json, images.json, fonts.json, ads.json,
images/*.png (small plain solid shapes) and fonts/*.ttf (a copy of a system font); the offline
template's photo slot image goes into the app's assets (src/main/assets/offline).
Run it again to rebuild them: python3 stubs/server/make_data.py"""
import json, os, shutil, struct, zlib, hashlib

HERE = os.path.dirname(os.path.abspath(__file__))
DATA = os.path.join(HERE, 'data')
IMG = os.path.join(DATA, 'images')
FONTS = os.path.join(DATA, 'fonts')
ASSETS = os.path.join(HERE, '..', '..', 'src', 'main', 'assets', 'offline')
os.makedirs(IMG, exist_ok=True)
os.makedirs(FONTS, exist_ok=True)


def png(name, w, h, shape='rect', key=None):
    """A w x h PNG: one solid colour (from the name) as a rectangle, circle or triangle on transparency;
    a shape named 'hole-circle' or 'hole-triangle' is the reverse: the colour all round a transparent hole
    (the shape crop's masks)."""
    hole = shape.startswith('hole-')
    shape = shape[5:] if hole else shape
    d = hashlib.md5((key or name).encode()).digest()
    rgb = (60 + d[0] % 170, 60 + d[1] % 170, 60 + d[2] % 170)
    rows = bytearray()
    for y in range(h):
        rows.append(0)
        for x in range(w):
            if shape == 'circle':
                inside = ((x - (w - 1) / 2) / (w / 2)) ** 2 + ((y - (h - 1) / 2) / (h / 2)) ** 2 <= 1
            elif shape == 'triangle':
                inside = abs(x - (w - 1) / 2) <= (y + 1) * w / (2 * h)
            else:
                inside = True
            inside = inside != hole
            rows += bytes(rgb + (255,)) if inside else b'\x00\x00\x00\x00'

    def chunk(t, b):
        return struct.pack('>I', len(b)) + t + b + struct.pack('>I', zlib.crc32(t + b) & 0xffffffff)
    data = (b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', w, h, 8, 6, 0, 0, 0))
            + chunk(b'IDAT', zlib.compress(bytes(rows), 9)) + chunk(b'IEND', b''))
    with open(os.path.join(IMG, name), 'wb') as f:
        f.write(data)
    return name


def day(n, hour=10):
    return '2019-%02d-%02d %02d:00:00' % (1 + (n // 28) % 12, 1 + n % 28, hour)


# ---------- fonts ----------
FONT_SRC = '/usr/share/fonts/truetype/dejavu'
FONT_FILES = ['DejaVuSans.ttf', 'DejaVuSerif.ttf']
for fn in FONT_FILES:
    src = os.path.join(FONT_SRC, fn)
    if os.path.exists(src):
        shutil.copyfile(src, os.path.join(FONTS, fn))
FONT_FILES = [fn for fn in FONT_FILES if os.path.exists(os.path.join(FONTS, fn))]
MAIN_FONT = FONT_FILES[0] if FONT_FILES else 'DejaVuSans.ttf'

# ---------- catalogs ----------
# sub_category_id: 6 template categories (sticker_sub_cat_id), 5 backgrounds, 2 graphics,
# 3 shapes, 4 text art, 7 fonts.
catalogs = []


def catalog(cid, sub, name, is_free=1, is_featured=1, n=0):
    thumb = png('catalog_%d.png' % cid, 64, 64, 'rect')
    catalogs.append({'catalog_id': cid, 'sub_category_id': sub, 'name': name, 'is_free': is_free,
                     'is_featured': is_featured, 'updated_at': day(n),
                     'thumbnail_img': thumb, 'compressed_img': thumb, 'original_img': thumb})


TEMPLATE_CATS = [(101, 'Business', 6), (102, 'Birthday', 4), (103, 'Travel', 3), (104, 'Music', 3)]
for i, (cid, name, _) in enumerate(TEMPLATE_CATS):
    catalog(cid, 6, name, n=i)
catalog(201, 5, 'Gradients', 1, 0, 10)
catalog(202, 5, 'Patterns', 0, 0, 11)
catalog(301, 2, 'Icons', 1, 0, 12)
catalog(302, 2, 'Badges', 0, 0, 13)
catalog(401, 3, 'Basic Shapes', 1, 1, 14)  # the shape crop's masks (featured: not a sticker tab)
catalog(403, 3, 'Outlines', 1, 0, 18)
catalog(402, 3, 'Frames', 0, 0, 15)
catalog(501, 4, 'Words', 1, 0, 16)
catalog(502, 4, 'Greetings', 0, 0, 17)

# ---------- catalog contents (backgrounds, graphics, shapes, text art) ----------
images = []
img_id = 1000
for cid, sub, count, shape, (w, h) in [(201, 5, 6, 'rect', (90, 160)), (202, 5, 4, 'rect', (90, 160)),
                                       (301, 2, 5, 'circle', (64, 64)), (302, 2, 3, 'circle', (64, 64)),
                                       (401, 3, 12, 'hole', (64, 64)), (402, 3, 3, 'rect', (64, 64)),
                                       (403, 3, 3, 'triangle', (64, 64)),
                                       (501, 4, 4, 'rect', (96, 48)), (502, 4, 3, 'rect', (96, 48))]:
    for k in range(count):
        img_id += 1
        name = png('item_%d_%d.png' % (cid, k + 1), w, h,
                   ('hole-circle', 'hole-triangle')[k % 2] if shape == 'hole' else shape)
        images.append({'img_id': img_id, 'catalog_id': cid, 'thumbnail_img': name, 'compressed_img': name,
                       'original_img': name, 'is_free': 1 if k % 3 != 2 else 0, 'is_featured': 1 if k == 0 else 0,
                       'is_portrait': 1 if h >= w else 0, 'search_category': 'shape' if sub == 3 else 'image',
                       'updated_at': day(k + 20)})

# ---------- templates and their designs ----------
templates = []
designs = {}
json_id = 0
SIZES = {101: (1050, 600), 102: (600, 800), 103: (800, 800), 104: (600, 900)}
WORDS = {101: ('Your Name', 'Company Title'), 102: ('Happy Birthday', 'Party at 7 pm'),
         103: ('Travel More', 'See the world'), 104: ('Live Music', 'Friday night')}
for cid, name, count in TEMPLATE_CATS:
    w, h = SIZES[cid]
    for k in range(count):
        json_id += 1
        sample = png('sample_%d.png' % json_id, w // 10, h // 10, 'rect')
        bg = png('bg_%d.png' % json_id, w // 10, h // 10, 'rect', key='bg%d' % json_id)
        logo = png('logo_%d.png' % json_id, 40, 40, 'circle')
        if json_id == 9:  # the offline template's photo slot image ships in the app's assets
            os.makedirs(ASSETS, exist_ok=True)
            shutil.copyfile(os.path.join(IMG, logo), os.path.join(ASSETS, logo))
            logo = 'offline/' + logo
        is_free = 0 if json_id % 5 == 0 else 1
        is_featured = 0 if json_id % 4 == 0 else 1
        # json_id 9 is an offline template: its list item carries the whole design (no DESIGN_URL fetch)
        templates.append({'json_id': json_id, 'catalog_id': cid, 'sample_image': sample, 'is_free': is_free,
                          'is_offline': 1 if json_id == 9 else 0,
                          'is_featured': is_featured, 'width': w, 'height': h, 'updated_at': day(json_id, 12)})
        title, sub = WORDS[cid]
        zeros = [0.0] * 9
        designs[str(json_id)] = {
            'sample_image': sample, 'json_id': json_id, 'is_featured': is_featured, 'is_free': is_free,
            'is_offline': 1 if json_id == 9 else 0, 'is_portrait': 1 if h >= w else 0, 'width': float(w), 'height': float(h),
            'is_preview_original': True,
            'background_json': {'background_image': bg, 'background_color': '', 'status': 1},
            'image_sticker_json': [
                {'id': 1, 'xPos': float(w * 0.05), 'yPos': float(h * 0.05), 'image_sticker_image': logo,
                 'angle': 0.0, 'is_round': 0, 'width': float(w * 0.2), 'height': float(w * 0.2), 'opacity': 100,
                 'field_type': -1, 'isReEdited': False, 'status': 1, 'isModified': False, 'values': zeros}],
            'text_json': [
                {'id': 2, 'xPos': float(w * 0.1), 'yPos': float(h * 0.45), 'color': '#222222',
                 'fontPath': 'fonts/' + MAIN_FONT, 'size': float(max(24, w // 14)), 'opacity': 100, 'angle': 0.0,
                 'shadowColor': '#000000', 'shadowRadius': 0.0, 'shadowDistance': 0.0, 'text': title,
                 'alignment': 1, 'field_type': -1, 'line_spacing': 0.0, 'latter_spacing': 0.0,
                 'isReEdited': False, 'status': 1, 'values': zeros, 'isUnderline': False, 'text_style': 0},
                {'id': 3, 'xPos': float(w * 0.1), 'yPos': float(h * 0.65), 'color': '#555555',
                 'fontPath': 'fonts/' + MAIN_FONT, 'size': float(max(16, w // 24)), 'opacity': 100, 'angle': 0.0,
                 'shadowColor': '#000000', 'shadowRadius': 0.0, 'shadowDistance': 0.0, 'text': sub,
                 'alignment': 1, 'field_type': -1, 'line_spacing': 0.0, 'latter_spacing': 0.0,
                 'isReEdited': False, 'status': 1, 'values': zeros, 'isUnderline': False, 'text_style': 0}],
            # json_id 2 has a sticker layer with a colour: its panel has the Color tab (the tint)
            'sticker_json': [] if json_id != 2 else [
                {'id': 10, 'xPos': 700.0, 'yPos': 200.0, 'sticker_image': 'item_201_1.png', 'angle': 0.0,
                 'width': 90.0, 'height': 160.0, 'color': '#ffeb3b', 'isStickerColorChange': True, 'opacity': 100,
                 'isStickerVisible': True, 'isStickerLock': False, 'isReEdited': False}],
        }

# ---------- font catalogs ----------
fonts = []
font_id = 0
for cid, name, files, is_free in [(701, 'Sans', [f for f in FONT_FILES if 'Sans' in f], 1),
                                  (702, 'Serif', [f for f in FONT_FILES if 'Serif' in f], 0)]:
    thumb = png('font_catalog_%d.png' % cid, 96, 32, 'rect')
    lst = []
    for fn in files:
        font_id += 1
        lst.append({'font_id': font_id, 'catalog_id': cid, 'font_name': fn.rsplit('.', 1)[0].replace('-', ' '),
                    'font_file': fn})
    fonts.append({'catalog_id': cid, 'sub_category_id': 7, 'name': name, 'webp_thumbnail_img': thumb,
                  'is_free': is_free, 'is_offline': 0, 'updated_at': day(cid % 100), 'font_list': lst})

# ---------- in-house ads ----------
ads = []
for i in range(12):
    ads_id = 1 + i
    category = 1 if i < 6 else 2
    logo = png('ad_logo_%d.png' % ads_id, 48, 48, 'circle')
    banner = png('ad_banner_%d.png' % ads_id, 102, 50, 'rect')
    ads.append({'ads_id': ads_id, 'category_id': category, 'sub_category_id': 0,
                'name': ('App %d' if category == 1 else 'Game %d') % (i % 6 + 1),
                'app_description': 'A sample %s for the ad list.' % ('app' if category == 1 else 'game'),
                'app_logo_original_img': logo, 'app_logo_compressed_img': logo, 'app_logo_thumbnail_img': logo,
                'fg_original_img': banner, 'fg_compressed_img': banner, 'fg_thumbnail_img': banner,
                'feature_graphic_gif': '', 'url': 'https://play.google.com/store/apps/details?id=com.example.sample%d' % ads_id, 'content_type': 1,
                'is_featured': 1 if i % 3 == 0 else 0, 'platform': 1, 'update_time': day(ads_id, 9),
                'cta_is_visible': 1, 'cta_text': 'Install', 'cta_bg_color': '#ff4081',
                'cta_text_color': '#ffffff', 'rating': 4.0 + (i % 5) / 10.0, 'is_deleted': 0})


def dump(name, obj):
    with open(os.path.join(DATA, name), 'w') as f:
        json.dump(obj, f, indent=1)
        f.write('\n')


dump('catalogs.json', catalogs)
dump('images.json', images)
dump('templates.json', templates)
dump('designs.json', designs)
dump('fonts.json', fonts)
dump('ads.json', ads)
print('templates', len(templates), 'featured', sum(t['is_featured'] for t in templates),
      'images', len(images), 'pngs', len(os.listdir(IMG)), 'fonts', FONT_FILES)

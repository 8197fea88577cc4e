#!/usr/bin/env python3
"""Writes the bundled databases src/main/assets/bank.db (tables Bank, BankService) and
src/main/assets/city.sqlite (table city), which database/AssetDatabase copies out of assets.
A small real set: the banks and cities of the stand-in server's data (stubs/resources/backend/data.json). Run again after a change."""
import json, os, sqlite3

ASSETS = os.path.join(os.path.dirname(os.path.dirname(os.path.abspath(__file__))), 'src/main/assets')

# bank_id, bank_name, simple_name, full_name, logo, service number, credit-card line, max free days
BANKS = [
    (1, '招商银行', 'zs', '招商银行', 'icon_bank_zs', '95555', '4008205555', 50),
    (2, '中信银行', 'zx', '中信银行', 'icon_bank_zx', '95558', '4008895558', 50),
    (3, '光大银行', 'gd', '中国光大银行', 'icon_bank_gd', '95595', '4007888888', 51),
    (4, '广发银行', 'gf', '广发银行', 'icon_bank_gf', '95508', '4008308003', 50),
]

# province, city, districts
CITIES = [
    ('北京市', '北京市', '东城区 西城区 朝阳区 海淀区 丰台区 石景山区 门头沟区 房山区 通州区 顺义区 昌平区 大兴区 怀柔区 平谷区 密云区 延庆区'),
    ('上海市', '上海市', '黄浦区 徐汇区 长宁区 静安区 普陀区 虹口区 杨浦区 闵行区 宝山区 嘉定区 浦东新区 金山区 松江区 青浦区 奉贤区 崇明区'),
    ('广东省', '广州市', '荔湾区 越秀区 海珠区 天河区 白云区 黄埔区 番禺区 花都区 南沙区 从化区 增城区'),
    ('广东省', '深圳市', '罗湖区 福田区 南山区 宝安区 龙岗区 盐田区 龙华区 坪山区 光明区'),
]


def fresh(name):
    path = os.path.join(ASSETS, name)
    if os.path.exists(path):
        os.remove(path)
    return sqlite3.connect(path)


def services(tel, card_tel):
    """One JSON text per service: a phone line, or an SMS whose entry per carrier
    ("1" mobile, "2" unicom, "3" telecom) gives the number and the message to send."""
    sms = {isp: {'title': '账单查询', 'des': '短信查询本期账单', 'to': tel, 'method': 'ZD'}
           for isp in ('1', '2', '3')}
    return [
        {'type': 'tel', 'title': '信用卡客服', 'des': '挂失、账单和额度咨询', 'to': card_tel},
        {'type': 'tel', 'title': '银行客服', 'des': '24小时人工服务', 'to': tel},
        {'type': 'sms', 'isp': sms},
    ]


os.makedirs(ASSETS, exist_ok=True)
db = fresh('bank.db')
db.execute('CREATE TABLE Bank (bank_id INTEGER PRIMARY KEY, bank_name TEXT, simple_name TEXT, full_name TEXT,'
           ' logo TEXT, short_tel TEXT, long_tel TEXT, max_free_peirod INTEGER, order_index INTEGER,'
           ' point_mall TEXT, repay_tel TEXT, is_support INTEGER, short_code TEXT)')
db.execute('CREATE TABLE BankService (_id INTEGER PRIMARY KEY, bank_id TEXT, service_content TEXT)')
for i, (bid, name, simple, full, logo, tel, card_tel, free) in enumerate(BANKS):
    db.execute('INSERT INTO Bank VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)',
               (bid, name, simple, full, logo, tel, card_tel, free, i + 1, '', card_tel, 1, tel))
    for s in services(tel, card_tel):
        db.execute('INSERT INTO BankService (bank_id, service_content) VALUES (?,?)',
                   (str(bid), json.dumps(s, ensure_ascii=False)))
db.commit()
db.execute('VACUUM')
db.close()

db = fresh('city.sqlite')
db.execute('CREATE TABLE city (province TEXT, city TEXT, district TEXT)')
for province, city, districts in CITIES:
    for d in districts.split():
        db.execute('INSERT INTO city VALUES (?,?,?)', (province, city, d))
db.commit()
db.execute('VACUUM')
db.close()

-- Stand-in for the app's web service: schema and seed data of its in-memory H2 database
-- (MSSQLServer mode), loaded by StandInService.start. One section per area.

-- ===== Settings =====
-- The app version each device needs (CheckDeviceVersion): older versions must update.
CREATE TABLE app_versions (
    DEVICE VARCHAR(20) PRIMARY KEY,
    VERSION VARCHAR(20) NOT NULL
);
INSERT INTO app_versions (DEVICE, VERSION) VALUES ('Android', '4.9');

-- ===== Places =====
CREATE TABLE countries (
    SEQ_NO INT PRIMARY KEY,
    NAME VARCHAR(60) NOT NULL
);
CREATE TABLE states (
    SEQ_NO INT PRIMARY KEY,
    COUNTRY_SEQ INT NOT NULL REFERENCES countries (SEQ_NO),
    NAME VARCHAR(60) NOT NULL
);
CREATE TABLE cities (
    SEQ_NO INT PRIMARY KEY,
    STATE_SEQ INT NOT NULL REFERENCES states (SEQ_NO),
    NAME VARCHAR(60) NOT NULL
);
INSERT INTO countries (SEQ_NO, NAME) VALUES
    (1, 'INDIA'), (2, 'BELGIUM'), (3, 'UNITED STATES'), (4, 'HONG KONG'), (5, 'ISRAEL');
INSERT INTO states (SEQ_NO, COUNTRY_SEQ, NAME) VALUES
    (101, 1, 'GUJARAT'), (102, 1, 'MAHARASHTRA'), (103, 1, 'RAJASTHAN'),
    (201, 2, 'ANTWERP'), (202, 2, 'BRUSSELS'),
    (301, 3, 'NEW YORK'), (302, 3, 'CALIFORNIA');
-- HONG KONG and ISRAEL have no states.
INSERT INTO cities (SEQ_NO, STATE_SEQ, NAME) VALUES
    (1001, 101, 'SURAT'), (1002, 101, 'AHMEDABAD'), (1003, 101, 'BHAVNAGAR'),
    (1004, 102, 'MUMBAI'), (1005, 102, 'PUNE'),
    (1006, 103, 'JAIPUR'),
    (2001, 201, 'ANTWERP'),
    (3001, 301, 'NEW YORK CITY'), (3002, 302, 'LOS ANGELES');
-- BRUSSELS has no cities.

-- ===== Users =====
-- Customers and salesmen. USER_NAME and PASSWORD log in (Login1); TOKEN is issued by each login.
-- A customer's SALESMAN_CODE is the USER_ID of their salesman; COUNTRY, STATE and CITY are names,
-- as the app sends them. The flags are "1" or "0", as the app compares them.
CREATE TABLE users (
    USER_ID INT IDENTITY(1, 1) PRIMARY KEY,
    USER_NAME VARCHAR(100) NOT NULL UNIQUE,
    PASSWORD VARCHAR(100) NOT NULL,
    USER_TYPE VARCHAR(20) DEFAULT 'CUSTOMER' NOT NULL,
    STATUS VARCHAR(5) DEFAULT '1' NOT NULL,
    EMAIL_ID VARCHAR(100),
    FIRST_NAME VARCHAR(60),
    LAST_NAME VARCHAR(60),
    COMPANY_NAME VARCHAR(100),
    PARTY_CODE VARCHAR(20),
    SALESMAN_CODE INT,
    ADDRESS_1 VARCHAR(200),
    ADDRESS_2 VARCHAR(200),
    ADDRESS_3 VARCHAR(200),
    COUNTRY VARCHAR(60),
    STATE VARCHAR(60),
    CITY VARCHAR(60),
    MOBILE_NO VARCHAR(30),
    PHONE_NO_1 VARCHAR(30),
    PAN_NO VARCHAR(30),
    GST_NO VARCHAR(30),
    REGI_FOR VARCHAR(20),
    PHOTO VARCHAR(200),
    SKYPE_ID VARCHAR(60),
    ADD_TO_SHOW VARCHAR(5) DEFAULT '0',
    BID_ALLOW VARCHAR(5) DEFAULT '1',
    BUY_ALLOW VARCHAR(5) DEFAULT '1',
    CONSG_ALLOW VARCHAR(5) DEFAULT '0',
    QUOT_ALLOW VARCHAR(5) DEFAULT '1',
    QAPPROVE_ALLOW VARCHAR(5) DEFAULT '0',
    SHOW_MEMO VARCHAR(5) DEFAULT '0',
    EXTERNAL_MEMO VARCHAR(5) DEFAULT '0',
    FM_STOCK VARCHAR(5) DEFAULT '0',
    FINAL_DISC VARCHAR(10) DEFAULT '0',
    HOLD_DURATION VARCHAR(10) DEFAULT '30',
    HOLD_TYPE VARCHAR(20) DEFAULT 'H',
    TOKEN VARCHAR(60),
    UDID VARCHAR(200),
    LAST_LOGIN_DATE TIMESTAMP,
    ACTIVATE_DATE TIMESTAMP DEFAULT CURRENT_TIMESTAMP
);
-- USER_ID 1 and 2: salesmen; 3 and 4: customers.
INSERT INTO users (USER_NAME, PASSWORD, USER_TYPE, EMAIL_ID, FIRST_NAME, LAST_NAME, COMPANY_NAME, PARTY_CODE,
        SALESMAN_CODE, ADDRESS_1, ADDRESS_2, ADDRESS_3, COUNTRY, STATE, CITY, MOBILE_NO, PHONE_NO_1, PHOTO, SKYPE_ID,
        ADD_TO_SHOW, QAPPROVE_ALLOW, SHOW_MEMO, EXTERNAL_MEMO, FM_STOCK, FINAL_DISC, HOLD_DURATION) VALUES
    ('salesman', 'sales123', 'SALESMAN', 'ravi.mehta@finestar.example', 'Ravi', 'Mehta', 'Fine Star Diamond', '1001',
        1, 'Plot 12, Diamond Park', 'Varachha', '', 'INDIA', 'GUJARAT', 'SURAT', '+919800000001', '02612000001',
        '', 'ravi.mehta.fsd',
        '1', '1', '1', '1', '1', '0', '60'),
    ('salesman2', 'sales234', 'SALESMAN', 'anna.peeters@finestar.example', 'Anna', 'Peeters', 'Fine Star Diamond', '1002',
        2, 'Hoveniersstraat 30', '', '', 'BELGIUM', 'ANTWERP', 'ANTWERP', '+32470000002', '+3232000002',
        '', 'anna.peeters.fsd',
        '1', '1', '1', '1', '1', '0', '60');
INSERT INTO users (USER_NAME, PASSWORD, USER_TYPE, EMAIL_ID, FIRST_NAME, LAST_NAME, COMPANY_NAME, PARTY_CODE,
        SALESMAN_CODE, ADDRESS_1, ADDRESS_2, ADDRESS_3, COUNTRY, STATE, CITY, MOBILE_NO, PHONE_NO_1,
        FINAL_DISC, HOLD_DURATION) VALUES
    ('customer', 'cust123', 'CUSTOMER', 'john.smith@buyer.example', 'John', 'Smith', 'Smith Jewels LLC', '1003',
        1, '580 Fifth Avenue', 'Suite 900', '', 'UNITED STATES', 'NEW YORK', 'NEW YORK CITY', '+12125550103', '+12125550104',
        '2', '30'),
    ('customer2', 'cust234', 'CUSTOMER', 'priya.shah@buyer.example', 'Priya', 'Shah', 'Shah Gems', '1004',
        2, '14 Opera House', '', '', 'INDIA', 'MAHARASHTRA', 'MUMBAI', '+919800000004', '02222000004',
        '0', '30');

-- ===== Stock =====
-- STOCK: one row a stone, named and aliased (S) as the app's WhereCond fragments name it; every key the
-- result list, detail and compare screens read. STATUS: 0 gone (sold), 1 in stock, 2 new arrival or
-- upcoming (IS_UPCOMING 'Y'), 9 non-certified. DISC_PER is against RATE (the Rap price per carat), negative
-- below it; NET_RATE, NET_VALUE, HIDE_NET_VALUE and POINTER (the quick-search size bucket) follow from the
-- others. Marks set by the stone actions (the lists GetFullStockList reads them for):
--   hold:      HOLD_BY (salesman USER_ID), HOLD_SALESMAN (name), HOLD_UNTIL; INT_STAGE 'H'
--   memo:      MEMO_TYPE 'M' memo / 'SM' show memo / 'EM' ext memo, MEMO_BY (USER_ID), MEMO_SALESMAN (name)
--   office:    OFFICE_BY (USER_ID whose office view list holds it)
--   show:      SHOW_BY (USER_ID), SHOW_NAME; INT_STAGE 'S'
--   confirmed: CONFIRMED_BY (USER_ID), CONFIRM_DATE; STATUS 0 once sold
--   cart/watch: rows in CART_STONE.
CREATE TABLE STOCK (
    PACKET_NO VARCHAR(20) PRIMARY KEY,
    REPORT_NO VARCHAR(20),
    STATUS INT DEFAULT 1 NOT NULL,
    IS_UPCOMING CHAR(1) DEFAULT 'N',
    NEW_STOCK CHAR(1) DEFAULT 'N',
    TRANS_DATE DATE,
    SHAPE VARCHAR(10) NOT NULL,
    FSD_SHAPE VARCHAR(10),
    FM_NO VARCHAR(20),
    CTS DECIMAL(8, 2) NOT NULL,
    RATE DECIMAL(12, 2) NOT NULL,
    DISC_PER DECIMAL(6, 2) NOT NULL,
    NET_RATE DECIMAL(12, 2) GENERATED ALWAYS AS (ROUND(RATE * (100 + DISC_PER) / 100, 2)),
    NET_VALUE DECIMAL(14, 2) GENERATED ALWAYS AS (ROUND(ROUND(RATE * (100 + DISC_PER) / 100, 2) * CTS, 2)),
    HIDE_NET_VALUE DECIMAL(14, 2) GENERATED ALWAYS AS (ROUND(ROUND(RATE * (100 + DISC_PER) / 100, 2) * CTS, 2)),
    POINTER VARCHAR(10) GENERATED ALWAYS AS (CASE WHEN CTS < 0.30 THEN '0.18-0.29' WHEN CTS < 0.40 THEN '0.30-0.39'
        WHEN CTS < 0.50 THEN '0.40-0.49' WHEN CTS < 0.70 THEN '0.50-0.69' WHEN CTS < 0.90 THEN '0.70-0.89'
        WHEN CTS < 1.00 THEN '0.90-0.99' WHEN CTS < 1.50 THEN '1.00-1.49' WHEN CTS < 2.00 THEN '1.50-1.99'
        WHEN CTS < 3.00 THEN '2.00-2.99' ELSE '3.00+' END),
    COLOR VARCHAR(10),
    PURITY VARCHAR(10),
    SHADE VARCHAR(10),
    CUT VARCHAR(5),
    POLISH VARCHAR(5),
    SYMM VARCHAR(5),
    FLS VARCHAR(5),
    HA VARCHAR(5),
    LAB VARCHAR(10),
    LOCATION VARCHAR(20),
    CENTER_NATTS VARCHAR(5),
    SIDE_NATTS VARCHAR(5),
    CENTER_FEATHER VARCHAR(5),
    SIDE_FEATHER VARCHAR(5),
    EYE_CLEAN VARCHAR(5),
    BRILLIANCY VARCHAR(5),
    CULET VARCHAR(10),
    GIRDLE VARCHAR(30),
    TABLE_PER DECIMAL(6, 2),
    DEPTH_PER DECIMAL(6, 2),
    LENGTH_1 DECIMAL(6, 2),
    WIDTH DECIMAL(6, 2),
    DEPTH DECIMAL(6, 2),
    AVG_DIA DECIMAL(6, 2),
    CROWN_ANGLE DECIMAL(6, 2),
    CROWN_HEIGHT DECIMAL(6, 2),
    PAV_ANGLE DECIMAL(6, 2),
    PAV_HEIGHT DECIMAL(6, 2),
    GIRDLE_PER DECIMAL(6, 2),
    STAR DECIMAL(6, 2),
    LOWER DECIMAL(6, 2),
    LASER_INSCRIPTION VARCHAR(10),
    XTOP VARCHAR(10),
    COP VARCHAR(10),
    POP VARCHAR(10),
    TYPE2_CERT VARCHAR(20),
    ORIGIN VARCHAR(30),
    MINES VARCHAR(30),
    KEY_TO_SYMBOLS VARCHAR(200),
    REPORT_COMMENT VARCHAR(200),
    INT_STAGE VARCHAR(10) DEFAULT 'A',
    STAGE VARCHAR(10) DEFAULT 'A',
    IS_CANADA_MARK CHAR(1) DEFAULT 'N',
    CANADA_MARK_CERT_NO VARCHAR(20),
    IS_M2M VARCHAR(5) DEFAULT 'NO',
    M2M_NO VARCHAR(20),
    SEAL VARCHAR(5) DEFAULT '0',
    SALESMAN_CODE VARCHAR(20),
    PAIR_SEQ INT,
    EXCL_SEQ INT,
    PRICE_REV_DATE DATE,
    REAL_IMAGE VARCHAR(40),
    ARROW_IMAGE VARCHAR(40),
    ASST_SCOPE_IMAGE VARCHAR(40),
    HEART_IMAGE VARCHAR(40),
    B2C_IMAGE VARCHAR(40),
    PLOTTING_IMAGE VARCHAR(40),
    B2C_VIDEO VARCHAR(40),
    VIDEO_LIST VARCHAR(40),
    VIDEO_PATH VARCHAR(40),
    CERTI_LINK VARCHAR(40),
    CERTI_IMAGE VARCHAR(40),
    HOLD_BY INT,
    HOLD_SALESMAN VARCHAR(60),
    HOLD_UNTIL TIMESTAMP,
    MEMO_TYPE VARCHAR(5),
    MEMO_BY INT,
    MEMO_SALESMAN VARCHAR(60),
    OFFICE_BY INT,
    SHOW_BY INT,
    SHOW_NAME VARCHAR(60),
    CONFIRMED_BY INT,
    CONFIRM_DATE TIMESTAMP
);
-- A user's cart (TYPE 'CART') and watch list (TYPE 'WATCH'); a watch entry keeps the discount when it was
-- added (W_DISCOUNT) and the one the customer expects (EXPECTED_DISC).
CREATE TABLE CART_STONE (
    PACKET_NO VARCHAR(20) NOT NULL REFERENCES STOCK (PACKET_NO),
    USER_ID INT NOT NULL,
    TYPE VARCHAR(10) NOT NULL,
    W_DISCOUNT DECIMAL(6, 2),
    EXPECTED_DISC DECIMAL(6, 2),
    ADD_DATE TIMESTAMP DEFAULT CURRENT_TIMESTAMP,
    PRIMARY KEY (PACKET_NO, USER_ID, TYPE)
);
-- Quick search: the colour and clarity groups of its grid, in display order.
CREATE TABLE QS_COLOR_GROUP (COLOR VARCHAR(10) PRIMARY KEY, COLOR_GROUP VARCHAR(10) NOT NULL, SR INT NOT NULL);
CREATE TABLE QS_PURITY_GROUP (PURITY VARCHAR(10) PRIMARY KEY, PURITY_GROUP VARCHAR(10) NOT NULL, SR INT NOT NULL);
INSERT INTO QS_COLOR_GROUP VALUES ('D', 'D-F', 1), ('E', 'D-F', 2), ('F', 'D-F', 3), ('G', 'G-H', 4), ('H', 'G-H', 5),
    ('I', 'I-K', 6), ('J', 'I-K', 7), ('K', 'I-K', 8);
INSERT INTO QS_PURITY_GROUP VALUES ('FL', 'IF-VVS', 1), ('IF', 'IF-VVS', 2), ('VVS1', 'IF-VVS', 3), ('VVS2', 'IF-VVS', 4),
    ('VS1', 'VS', 5), ('VS2', 'VS', 6), ('SI1', 'SI', 7), ('SI2', 'SI', 8), ('I1', 'I', 9), ('I2', 'I', 10);
-- The extra discount on new arrivals (CHECK_EXTRA_DISCOUNT), in per cent.
CREATE TABLE EXTRA_DISCOUNT (STATUS VARCHAR(5) NOT NULL, DISC_DIFF DECIMAL(6, 2) NOT NULL);
INSERT INTO EXTRA_DISCOUNT VALUES ('1', 1.00);

-- Named stones, one for each list and criterion.
INSERT INTO STOCK (PACKET_NO, REPORT_NO, STATUS, IS_UPCOMING, NEW_STOCK, TRANS_DATE, SHAPE, FSD_SHAPE, CTS, RATE, DISC_PER,
        COLOR, PURITY, SHADE, CUT, POLISH, SYMM, FLS, HA, LAB, LOCATION, CENTER_NATTS, SIDE_NATTS, CENTER_FEATHER,
        SIDE_FEATHER, EYE_CLEAN, BRILLIANCY, CULET, GIRDLE, TABLE_PER, DEPTH_PER, LENGTH_1, WIDTH, DEPTH, AVG_DIA,
        CROWN_ANGLE, CROWN_HEIGHT, PAV_ANGLE, PAV_HEIGHT, GIRDLE_PER, STAR, LOWER, LASER_INSCRIPTION, TYPE2_CERT, ORIGIN,
        MINES, KEY_TO_SYMBOLS, REPORT_COMMENT, INT_STAGE, STAGE, IS_CANADA_MARK, CANADA_MARK_CERT_NO, IS_M2M, M2M_NO,
        SEAL, SALESMAN_CODE, PAIR_SEQ, EXCL_SEQ, PRICE_REV_DATE, REAL_IMAGE, ARROW_IMAGE, HEART_IMAGE, VIDEO_LIST,
        CERTI_LINK, CERTI_IMAGE) VALUES
    ('10010001', '2185001001', 1, 'N', 'N', NULL, 'BR', 'BR', 1.01, 12000, -25.50, 'D', 'IF', 'WHT', 'EX', 'EX', 'EX', 'NON', 'EX',
        'GIA', 'INDIA', 'CN0', 'SN0', 'CW0', 'SW0', 'Y', 'EX', 'NON', 'MED-STK', 57.0, 61.8, 6.45, 6.49, 4.00, 6.47,
        34.5, 15.0, 40.8, 43.0, 3.2, 50, 80, 'Y', NULL, 'Botswana', 'Jwaneng', 'Cloud,Feather', 'Additional clouds not shown',
        'A', 'A', 'N', NULL, 'NO', NULL, '0', NULL, NULL, NULL, NULL, '10010001', '10010001', '10010001', '10010001', 'Y', '2185001001'),
    ('10010002', '2185001002', 1, 'N', 'N', NULL, 'PR', 'PR', 0.72, 4200, -32.00, 'G', 'VS2', 'WHT', 'VG', 'EX', 'VG', 'FNT', NULL,
        'IGI', 'HONGKONG', 'CN1', 'SN1', 'CW1', 'SW1', 'Y', 'VG', 'NON', 'THN-MED', 62.0, 63.1, 7.90, 5.10, 3.22, 1.55,
        NULL, NULL, NULL, NULL, 3.5, NULL, NULL, 'N', NULL, 'Russia', 'Mir', 'Crystal', '', 'H', 'A', 'N', NULL, 'NO', NULL,
        '0', NULL, NULL, NULL, NULL, '10010002', NULL, NULL, NULL, 'Y', NULL),
    ('10010003', '2185001003', 1, 'N', 'N', NULL, 'OV', 'OV', 2.05, 21000, -18.00, 'F', 'VVS2', 'WHT', 'EX', 'EX', 'EX', 'MED', NULL,
        'GIA', 'U.S.A.', 'CN0', 'SN1', 'CW0', 'SW0', 'Y', 'EX', 'NON', 'MED', 58.0, 62.0, 9.80, 7.10, 4.40, 1.38,
        NULL, NULL, NULL, NULL, 3.0, NULL, NULL, 'Y', NULL, 'Canada', 'Diavik', 'Feather', '', 'M', 'M', 'Y', 'CM0001001', 'YES', 'M2M1001',
        '1', NULL, NULL, NULL, NULL, '10010003', NULL, NULL, '10010003', 'Y', '2185001003'),
    ('10010004', '2185001004', 1, 'N', 'N', NULL, 'EM', 'EM', 1.52, 9800, -28.00, 'E', 'VS1', 'WHT', 'EX', 'VG', 'VG', 'NON', NULL,
        'GIA', 'BELGIUM', 'CN2', 'SN2', 'CW1', 'SW1', 'N', 'VG', 'VSM', 'MED-THK', 66.0, 67.5, 7.60, 5.50, 3.71, 1.38,
        NULL, NULL, NULL, NULL, 4.0, NULL, NULL, 'N', 'TYPE2-1004', 'South Africa', 'Venetia', 'Pinpoint', '', 'A', 'A', 'N', NULL,
        'NO', NULL, '0', NULL, NULL, NULL, NULL, '10010004', NULL, NULL, NULL, 'Y', NULL),
    ('10010005', '2185001005', 1, 'N', 'N', NULL, 'BR', 'BR', 0.50, 5600, -35.00, 'H', 'SI1', 'LYL', 'VG', 'VG', 'VG', 'STG', 'VG',
        'HRD', 'INDIA', 'CN3', 'SN3', 'CW2', 'SW2', 'N', 'GD', 'NON', 'THK', 59.0, 62.5, 5.05, 5.08, 3.16, 5.07,
        35.0, 14.5, 41.0, 43.5, 3.8, 55, 75, 'N', NULL, NULL, NULL, 'Cloud,Needle', '', 'A', 'A', 'N', NULL, 'YES', 'M2M1005',
        '0', NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL),
    ('10010006', '2185001006', 1, 'N', 'N', NULL, 'BR', 'BR', 1.20, 11500, -30.00, 'E', 'VVS1', 'WHT', 'EX', 'EX', 'EX', 'NON', 'EX',
        'GIA', 'INDIA', 'CN0', 'SN0', 'CW0', 'SW0', 'Y', 'EX', 'NON', 'MED', 57.5, 61.5, 6.80, 6.84, 4.19, 6.82,
        34.0, 15.5, 40.6, 43.0, 3.0, 50, 80, 'Y', NULL, 'Botswana', 'Orapa', 'Cloud', '', 'A', 'A', 'N', NULL, 'NO', NULL,
        '0', NULL, 1, NULL, NULL, '10010006', NULL, '10010006', NULL, 'Y', '2185001006'),
    ('10010007', '2185001007', 1, 'N', 'N', NULL, 'BR', 'BR', 1.21, 11500, -30.50, 'E', 'VVS1', 'WHT', 'EX', 'EX', 'EX', 'NON', 'EX',
        'GIA', 'INDIA', 'CN0', 'SN0', 'CW0', 'SW0', 'Y', 'EX', 'NON', 'MED', 57.0, 61.6, 6.81, 6.85, 4.21, 6.83,
        34.2, 15.3, 40.7, 43.1, 3.1, 50, 80, 'Y', NULL, 'Botswana', 'Orapa', 'Cloud', '', 'A', 'A', 'N', NULL, 'NO', NULL,
        '0', NULL, 1, NULL, NULL, '10010007', NULL, '10010007', NULL, 'Y', '2185001007'),
    ('10010008', '2185001008', 1, 'N', 'N', NULL, 'CS', 'CS', 3.10, 30500, -15.00, 'D', 'FL', 'WHT', 'EX', 'EX', 'EX', 'NON', NULL,
        'GIA', 'ISRAEL', 'CN0', 'SN0', 'CW0', 'SW0', 'Y', 'EX', 'NON', 'MED', 60.0, 64.0, 8.70, 8.20, 5.25, 1.06,
        NULL, NULL, NULL, NULL, 3.5, NULL, NULL, 'Y', NULL, 'Russia', 'Udachny', '', '', 'A', 'A', 'N', NULL, 'NO', NULL,
        '0', NULL, NULL, 1, NULL, '10010008', NULL, NULL, NULL, 'Y', NULL),
    ('10010009', '2185001009', 1, 'N', 'N', NULL, 'EM', 'EM', 0.91, 6100, -27.00, 'G', 'VS1', 'WHT', 'EX', 'EX', 'EX', 'FNT', NULL,
        'GIA', 'INDIA', 'CN1', 'SN0', 'CW0', 'SW1', 'Y', 'VG', 'NON', 'MED', 65.0, 68.0, 6.20, 4.40, 2.99, 1.41,
        NULL, NULL, NULL, NULL, 3.4, NULL, NULL, 'N', NULL, NULL, NULL, 'Feather', '', 'A', 'A', 'N', NULL, 'NO', NULL,
        '0', NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, 'Y', NULL),
    ('10010010', '2185001010', 1, 'N', 'N', NULL, 'MQ', 'MQ', 0.42, 3900, -40.00, 'I', 'SI2', 'BRN', 'GD', 'GD', 'GD', 'VST', NULL,
        'IGI', 'JAPAN', 'CN4', 'SN4', 'CW3', 'SW3', 'N', 'GD', 'SML', 'THK', 55.0, 60.0, 8.10, 4.00, 2.40, 2.03,
        NULL, NULL, NULL, NULL, 4.5, NULL, NULL, 'N', NULL, NULL, NULL, 'Crystal,Cloud', '', 'C1', 'C1', 'N', NULL, 'NO', NULL,
        '0', '1001', NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL),
    ('10010011', '2185001011', 1, 'N', 'N', NULL, 'HT', 'HT', 1.02, 8700, -22.00, 'F', 'VS2', 'WHT', 'EX', 'EX', 'VG', 'NON', NULL,
        'GIA', 'HONGKONG', 'CN1', 'SN1', 'CW1', 'SW0', 'Y', 'EX', 'NON', 'MED', 58.0, 61.0, 6.30, 7.00, 4.27, 0.90,
        NULL, NULL, NULL, NULL, 3.1, NULL, NULL, 'N', NULL, NULL, NULL, 'Needle', '', 'A', 'A', 'N', NULL, 'NO', NULL,
        '0', NULL, NULL, NULL, CURRENT_DATE, '10010011', NULL, NULL, NULL, 'Y', NULL),
    ('10020001', '2185002001', 2, 'N', 'Y', CURRENT_DATE, 'BR', 'BR', 0.90, 7800, -26.00, 'G', 'VS1', 'WHT', 'EX', 'EX', 'EX', 'NON', 'VG',
        'GIA', 'INDIA', 'CN0', 'SN1', 'CW0', 'SW0', 'Y', 'EX', 'NON', 'MED', 57.0, 62.0, 6.15, 6.18, 3.82, 6.16,
        34.5, 15.0, 40.8, 43.0, 3.2, 50, 80, 'Y', NULL, NULL, NULL, 'Cloud', '', 'A', 'A', 'N', NULL, 'NO', NULL,
        '0', NULL, NULL, NULL, NULL, '10020001', NULL, NULL, NULL, 'Y', NULL),
    ('10020002', '2185002002', 2, 'N', 'Y', CURRENT_DATE, 'OV', 'OV', 1.30, 9900, -24.00, 'H', 'VVS2', 'WHT', 'EX', 'EX', 'VG', 'FNT', NULL,
        'GIA', 'INDIA', 'CN0', 'SN0', 'CW0', 'SW0', 'Y', 'EX', 'NON', 'MED', 58.0, 61.0, 8.00, 6.00, 3.66, 1.33,
        NULL, NULL, NULL, NULL, 3.2, NULL, NULL, 'Y', NULL, NULL, NULL, 'Feather', '', 'A', 'A', 'N', NULL, 'NO', NULL,
        '0', NULL, NULL, NULL, NULL, '10020002', NULL, NULL, NULL, 'Y', NULL),
    ('10030001', '2185003001', 2, 'Y', 'N', DATEADD('DAY', 3, CURRENT_DATE), 'BR', 'BR', 1.50, 13500, -20.00, 'E', 'VS1', 'WHT', 'EX', 'EX', 'EX', 'NON', 'EX',
        'GIA', 'INDIA', 'CN0', 'SN0', 'CW0', 'SW0', 'Y', 'EX', 'NON', 'MED', 57.0, 61.7, 7.35, 7.39, 4.55, 7.37,
        34.5, 15.0, 40.8, 43.0, 3.2, 50, 80, 'Y', NULL, NULL, NULL, '', '', 'A', 'A', 'N', NULL, 'NO', NULL,
        '0', NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, 'Y', NULL),
    ('10030002', '2185003002', 2, 'Y', 'N', DATEADD('DAY', 5, CURRENT_DATE), 'RN', 'RN', 0.80, 5200, -33.00, 'F', 'SI1', 'WHT', 'VG', 'VG', 'VG', 'MED', NULL,
        'IGI', 'BELGIUM', 'CN2', 'SN1', 'CW1', 'SW1', 'N', 'VG', 'NON', 'MED', 64.0, 66.0, 5.90, 5.00, 3.30, 1.18,
        NULL, NULL, NULL, NULL, 3.6, NULL, NULL, 'N', NULL, NULL, NULL, '', '', 'A', 'A', 'N', NULL, 'NO', NULL,
        '0', NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL),
    ('10090001', NULL, 9, 'N', 'N', NULL, 'BR', 'BR', 0.35, 2600, -45.00, 'J', 'I1', 'BRN', 'GD', 'GD', 'GD', 'STG', NULL,
        'NONE', 'INDIA', 'CN4', 'SN3', 'CW3', 'SW2', 'N', 'GD', 'MED', 'THK', 60.0, 63.0, 4.50, 4.52, 2.84, 4.51,
        NULL, NULL, NULL, NULL, 4.0, NULL, NULL, 'N', NULL, NULL, NULL, '', '', 'A', 'A', 'N', NULL, 'NO', NULL,
        '0', NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL),
    ('10090002', NULL, 9, 'N', 'N', NULL, 'PR', 'PR', 0.60, 3100, -42.00, 'K', 'I2', 'BRN', 'GD', 'FR', 'GD', 'VST', NULL,
        'NONE', 'INDIA', 'CN4', 'SN4', 'CW4', 'SW4', 'N', 'GD', 'LARGE', 'THK', 61.0, 64.0, 7.80, 4.90, 3.14, 1.59,
        NULL, NULL, NULL, NULL, 4.2, NULL, NULL, 'N', NULL, NULL, NULL, '', '', 'A', 'A', 'N', NULL, 'NO', NULL,
        '0', NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL);
-- Sixty more round and fancy stones in stock (more than a page of 50): 20000001 … 20000060.
INSERT INTO STOCK (PACKET_NO, REPORT_NO, STATUS, SHAPE, FSD_SHAPE, CTS, RATE, DISC_PER, COLOR, PURITY, SHADE, CUT, POLISH,
        SYMM, FLS, LAB, LOCATION, CENTER_NATTS, SIDE_NATTS, CENTER_FEATHER, SIDE_FEATHER, EYE_CLEAN, BRILLIANCY, CULET,
        TABLE_PER, DEPTH_PER, LENGTH_1, WIDTH, DEPTH, AVG_DIA, INT_STAGE, STAGE, KEY_TO_SYMBOLS, CERTI_LINK)
    SELECT CONCAT('2000', LPAD(CAST(X AS VARCHAR), 4, '0')), CONCAT('6200', LPAD(CAST(X AS VARCHAR), 6, '0')), 1,
        CASE MOD(X, 4) WHEN 0 THEN 'PR' WHEN 1 THEN 'BR' WHEN 2 THEN 'BR' ELSE 'OV' END,
        CASE MOD(X, 4) WHEN 0 THEN 'PR' WHEN 1 THEN 'BR' WHEN 2 THEN 'BR' ELSE 'OV' END,
        0.30 + MOD(X * 37, 180) / 100.0, 3000 + MOD(X * 53, 90) * 100, -20 - MOD(X * 7, 25),
        CASE MOD(X, 6) WHEN 0 THEN 'D' WHEN 1 THEN 'E' WHEN 2 THEN 'F' WHEN 3 THEN 'G' WHEN 4 THEN 'H' ELSE 'I' END,
        CASE MOD(X, 5) WHEN 0 THEN 'VVS1' WHEN 1 THEN 'VVS2' WHEN 2 THEN 'VS1' WHEN 3 THEN 'VS2' ELSE 'SI1' END,
        'WHT', CASE WHEN MOD(X, 3) = 0 THEN 'VG' ELSE 'EX' END, 'EX', 'EX', CASE WHEN MOD(X, 5) = 0 THEN 'FNT' ELSE 'NON' END,
        CASE WHEN MOD(X, 7) = 0 THEN 'IGI' ELSE 'GIA' END, CASE WHEN MOD(X, 8) = 0 THEN 'HONGKONG' ELSE 'INDIA' END,
        'CN1', 'SN1', 'CW1', 'SW1', 'Y', 'VG', 'NON', 58.0, 62.0, 5.50, 5.52, 3.41, 5.51, 'A', 'A', 'Cloud', 'Y'
    FROM SYSTEM_RANGE(1, 60);
-- Customer 3's cart and watch list (with the discount when added and the one hoped for).
INSERT INTO CART_STONE (PACKET_NO, USER_ID, TYPE, W_DISCOUNT, EXPECTED_DISC) VALUES
    ('10010001', 3, 'CART', NULL, NULL), ('10010004', 3, 'CART', NULL, NULL),
    ('10010003', 3, 'WATCH', -17.00, -20.00), ('10010006', 3, 'WATCH', -30.00, -32.00),
    ('10010005', 4, 'CART', NULL, NULL);

-- ===== Home =====
-- The dashboard's updates are the notifications sent to one user (USER_ID) or to all (USER_ID NULL);
-- opening one (GetNotificationData) shows SCREEN_NO 1: new arrivals, 2 or 3: a search result, of the
-- stock set STOCK_TYPE with WHERE_COND (in the app's form, '' for ').
CREATE TABLE notifications (
    SEQ_NO INT IDENTITY(1, 1) PRIMARY KEY,
    USER_ID INT,
    TITLE VARCHAR(100) NOT NULL,
    MESSAGE VARCHAR(400),
    DESCRIPTION VARCHAR(400),
    SCREEN_NO VARCHAR(5) NOT NULL,
    STOCK_TYPE VARCHAR(20) NOT NULL,
    WHERE_COND VARCHAR(400) NOT NULL,
    PACKET_NO VARCHAR(400),
    SENDING_STATUS VARCHAR(5) DEFAULT '1',
    SENT_AT TIMESTAMP NOT NULL
);
INSERT INTO notifications (USER_ID, TITLE, MESSAGE, DESCRIPTION, SCREEN_NO, STOCK_TYPE, WHERE_COND, SENT_AT) VALUES
    (NULL, 'New arrivals', 'New stones have arrived.', 'New stones are in the new arrival list.', '1', 'NEWA',
        ' AND STATUS=2', '2024-05-02 10:30:00'),
    (3, 'Canadamark stones', 'Canadamark stones for you.', 'Canadamark stones picked for you.', '2', 'FULL',
        ' AND STATUS=1 AND IS_CANADA_MARK=''''Y''''', '2024-05-03 09:15:00'),
    (1, 'Round stones', 'Round stones in stock.', 'Round stones for your clients.', '3', 'FULL',
        ' AND STATUS=1 AND SHAPE IN (''''BR'''')', '2024-05-04 16:45:00');
-- The announcement lines (ACTIVE '1' shows) and the banner images (the maker's media host).
CREATE TABLE announcements (
    SEQ_NO INT IDENTITY(1, 1) PRIMARY KEY,
    DESCRIPTION VARCHAR(400) NOT NULL,
    ACTIVE VARCHAR(5) DEFAULT '1' NOT NULL
);
INSERT INTO announcements (DESCRIPTION, ACTIVE) VALUES
    ('Our office is closed on 15 August.', '1'),
    ('Visit us at the Hong Kong show, booth 5B.', '1'),
    ('The March price list is withdrawn.', '0');
CREATE TABLE banners (
    SEQ_NO INT IDENTITY(1, 1) PRIMARY KEY,
    DESCRIPTION VARCHAR(200) NOT NULL,
    LINK VARCHAR(200),
    IMAGE_URL VARCHAR(200) NOT NULL
);
INSERT INTO banners (DESCRIPTION, LINK, IMAGE_URL) VALUES
    ('Canadamark collection', '', 'http://media.example/banner/canadamark.jpg'),
    ('Emerald cuts', '', 'http://media.example/banner/emerald cut.jpg');
-- Exchange rates per payment term (BankRate_NEW_1).
CREATE TABLE bank_rates (
    SEQ_NO INT IDENTITY(1, 1) PRIMARY KEY,
    TERMS VARCHAR(40) NOT NULL UNIQUE,
    EXCH_RATE DECIMAL(10, 2) NOT NULL
);
INSERT INTO bank_rates (TERMS, EXCH_RATE) VALUES ('COD', 83.50), ('7 DAYS', 83.75), ('ADVANCE PAYMENT', 83.25);
-- The salesman's photo on the customers' dashboard (the maker's media host).
UPDATE users SET PHOTO = 'http://media.example/salesman/ravi.jpg' WHERE USER_NAME = 'salesman';
-- Stones already held, on memo, in an office view and confirmed.
UPDATE STOCK SET HOLD_BY = 1, HOLD_SALESMAN = 'Ravi Mehta', HOLD_UNTIL = DATEADD('MINUTE', 30, CURRENT_TIMESTAMP)
    WHERE PACKET_NO = '10010002';
UPDATE STOCK SET MEMO_TYPE = 'M', MEMO_BY = 1, MEMO_SALESMAN = 'Ravi Mehta' WHERE PACKET_NO = '10010003';
UPDATE STOCK SET MEMO_TYPE = 'SM', MEMO_BY = 1, MEMO_SALESMAN = 'Ravi Mehta', INT_STAGE = 'SM' WHERE PACKET_NO = '20000010';
UPDATE STOCK SET MEMO_TYPE = 'EM', MEMO_BY = 1, MEMO_SALESMAN = 'Ravi Mehta', INT_STAGE = 'EM' WHERE PACKET_NO = '20000020';
UPDATE STOCK SET OFFICE_BY = 3 WHERE PACKET_NO = '10010009';
UPDATE STOCK SET CONFIRMED_BY = 3, CONFIRM_DATE = CURRENT_TIMESTAMP, STATUS = 0 WHERE PACKET_NO = '20000030';

-- ===== Actions =====
-- What the stone actions record beside the marks they set on STOCK (see the Stock section). Clients are
-- the customers in users (Party_Id = PARTY_CODE, Party_Name = COMPANY_NAME); bank rates are bank_rates.
CREATE TABLE brokers (
    BROKER_ID INT PRIMARY KEY,
    BROKER_NAME VARCHAR(100) NOT NULL
);
INSERT INTO brokers (BROKER_ID, BROKER_NAME) VALUES (501, 'Direct Brokers'), (502, 'Mehul Shah'), (503, 'Diamond Link BVBA');
CREATE TABLE couriers (
    AGENT_ID INT PRIMARY KEY,
    AGENT_NAME VARCHAR(100) NOT NULL
);
INSERT INTO couriers (AGENT_ID, AGENT_NAME) VALUES (1, 'BRINKS'), (2, 'MALCA-AMIT'), (3, 'FEDEX');
-- Trade shows; the one with ACTIVE '1' is the show stones are added to now.
CREATE TABLE shows (
    SHOW_ID INT PRIMARY KEY,
    SHOW_NAME VARCHAR(100) NOT NULL,
    ACTIVE CHAR(1) DEFAULT '0' NOT NULL
);
INSERT INTO shows (SHOW_ID, SHOW_NAME, ACTIVE) VALUES (1, 'HONG KONG SEPTEMBER', '1'), (2, 'LAS VEGAS JCK', '0');
-- Holds (HoldStone): MINUTES from HOLD_DATE; RELEASE_DATE once unheld.
CREATE TABLE holds (
    HOLD_NO INT IDENTITY(1, 1) PRIMARY KEY,
    PACKET_NO VARCHAR(20) NOT NULL,
    HOLD_BY INT NOT NULL,
    HOLD_TYPE VARCHAR(5) NOT NULL,
    MINUTES INT NOT NULL,
    NARRATION VARCHAR(400),
    HOLD_DATE TIMESTAMP DEFAULT CURRENT_TIMESTAMP,
    RELEASE_DATE TIMESTAMP
);
-- Memos: MEMO_TYPE 'M' (SaveMemo, to a party at STAGE), 'SM' show memo and 'EM' external memo (HoldStoneNEW,
-- to a salesman); RELEASE_DATE once released (UnHoldStoneNew).
CREATE TABLE memos (
    MEMO_NO INT IDENTITY(1, 1) PRIMARY KEY,
    PACKET_NO VARCHAR(20) NOT NULL,
    MEMO_TYPE VARCHAR(5) NOT NULL,
    STAGE VARCHAR(20),
    PARTY_NAME VARCHAR(100),
    PARTY_SEQ VARCHAR(20),
    BROKER_NAME VARCHAR(100),
    BROKER_SEQ VARCHAR(20),
    SALESMAN INT,
    NARRATION VARCHAR(400),
    MEMO_FROM VARCHAR(20),
    CREATED_BY INT NOT NULL,
    MEMO_DATE TIMESTAMP DEFAULT CURRENT_TIMESTAMP,
    RELEASE_DATE TIMESTAMP
);
-- Office view appointments (AddToOffice), one row a stone.
CREATE TABLE office_views (
    SEQ_NO INT IDENTITY(1, 1) PRIMARY KEY,
    PACKET_NO VARCHAR(20) NOT NULL,
    USER_ID INT NOT NULL,
    CLIENT_NAME VARCHAR(100),
    BROKER_ID VARCHAR(20),
    BROKER_NAME VARCHAR(100),
    APPOINT_DATE VARCHAR(20),
    APPOINT_TIME VARCHAR(20),
    ROOM_NO VARCHAR(20),
    SALESMAN VARCHAR(200),
    ASSISTED_SALESMAN VARCHAR(20),
    COMMENT VARCHAR(400)
);
-- Stones added to a show (SaveAddToShow).
CREATE TABLE show_stones (
    SEQ_NO INT IDENTITY(1, 1) PRIMARY KEY,
    PACKET_NO VARCHAR(20) NOT NULL,
    SHOW_NAME VARCHAR(100) NOT NULL,
    USER_ID INT NOT NULL,
    SHOW_ACTION VARCHAR(40),
    COMMENTS VARCHAR(400),
    ADD_DATE TIMESTAMP DEFAULT CURRENT_TIMESTAMP
);
-- Confirmed (bought) stones (ConfirmTrans_New1), one row a stone; TRANS_NO is shared by one confirmation.
CREATE TABLE confirmations (
    SEQ_NO INT IDENTITY(1, 1) PRIMARY KEY,
    TRANS_NO INT NOT NULL,
    PACKET_NO VARCHAR(20) NOT NULL,
    USER_ID INT NOT NULL,
    COMPANY_NAME VARCHAR(100),
    BROKER_SEQ VARCHAR(20),
    BROKER_NAME VARCHAR(100),
    SHIP_DATE VARCHAR(20),
    SHIP_DIRECT VARCHAR(10),
    COUNTRY_NAME VARCHAR(60),
    CITY_NAME VARCHAR(60),
    COURIER_NAME VARCHAR(60),
    SOURCE_OF_SALE VARCHAR(60),
    TERMS VARCHAR(40),
    BANK_RATE VARCHAR(20),
    BILL_TYPE VARCHAR(20),
    COMMENTS VARCHAR(400),
    ASSISTED_SALESMAN VARCHAR(20),
    BOOKED_FROM VARCHAR(20),
    CONFIRM_DATE TIMESTAMP DEFAULT CURRENT_TIMESTAMP
);
-- Quotes (QuoteTrans), one row a stone, as My Quotes lists them: DISC_PER and NET_RATE of the stone when
-- quoted, QUOTE the discount asked, QUOTE_PRICE_CTS its price a carat, QDAY the hours it stands,
-- END_QUOTE = QDATE + QDAY hours; ORDER_STATUS PENDING, SOLD, REJECT, REMOVE, CANCEL …; COMPANY_NAME the
-- company it is for (InstructionBy), NARRATION the comments, OLD_QUOTE the quote before an edit.
CREATE TABLE quotes (
    SRNO INT IDENTITY(1, 1) PRIMARY KEY,
    PACKET_NO VARCHAR(20) NOT NULL,
    USER_ID INT NOT NULL,
    DISC_PER DECIMAL(6, 2),
    NET_RATE DECIMAL(12, 2),
    QUOTE DECIMAL(6, 2) NOT NULL,
    QUOTE_PRICE_CTS DECIMAL(12, 2),
    QDAY INT NOT NULL,
    QDATE TIMESTAMP DEFAULT CURRENT_TIMESTAMP,
    END_QUOTE TIMESTAMP,
    ORDER_STATUS VARCHAR(20) DEFAULT 'PENDING' NOT NULL,
    COMPANY_NAME VARCHAR(100),
    NARRATION VARCHAR(400),
    OLD_QUOTE DECIMAL(6, 2),
    DEVICE VARCHAR(20)
);
-- Instructions on sold stones (SaveInstruction from the proforma report).
CREATE TABLE instructions (
    SEQ_NO INT IDENTITY(1, 1) PRIMARY KEY,
    SELLER_CODE VARCHAR(20),
    PACKET_NO VARCHAR(20) NOT NULL,
    INSTRUCTION VARCHAR(400) NOT NULL,
    COMMENT VARCHAR(400),
    ADD_DATE TIMESTAMP DEFAULT CURRENT_TIMESTAMP
);
-- Stone selections mailed (ShareStock).
CREATE TABLE share_mails (
    SEQ_NO INT IDENTITY(1, 1) PRIMARY KEY,
    USER_ID INT NOT NULL,
    TO_EMAIL VARCHAR(100) NOT NULL,
    SUBJECT VARCHAR(200),
    PACKETS VARCHAR(2000) NOT NULL,
    SEND_EXCEL VARCHAR(5),
    SEND_PIC VARCHAR(5),
    SEND_CERTI VARCHAR(5),
    SEND_VIDEO VARCHAR(5),
    STOCK_TYPE VARCHAR(10),
    SENT_DATE TIMESTAMP DEFAULT CURRENT_TIMESTAMP
);

-- ===== Quotes and bids =====
-- Quote approvers: the approval screen gives its controls by USER_ID (151 answers Yes/No, 124139
-- approves or rejects), so these two salesmen keep those ids.
INSERT INTO users (USER_ID, USER_NAME, PASSWORD, USER_TYPE, EMAIL_ID, FIRST_NAME, LAST_NAME, COMPANY_NAME, PARTY_CODE,
        SALESMAN_CODE, COUNTRY, CITY, MOBILE_NO, QAPPROVE_ALLOW) VALUES
    (151, 'approver', 'appr151', 'SALESMAN', 'kiran.desai@finestar.example', 'Kiran', 'Desai', 'Fine Star Diamond', '1151',
        151, 'INDIA', 'SURAT', '+919800000151', '1'),
    (124139, 'approver2', 'appr139', 'SALESMAN', 'meera.joshi@finestar.example', 'Meera', 'Joshi', 'Fine Star Diamond', '1139',
        124139, 'INDIA', 'MUMBAI', '+919800000139', '1');
-- customer2 may not bid (LOCK_BLID answers "LOOK_AND_BID NOT").
UPDATE users SET BID_ALLOW = '0' WHERE USER_NAME = 'customer2';
-- Approvers' answers to a quote (UpdateQuoteListNEW): one row an approver; PERSON_A/B/C of the lists are
-- the answers of 151, 124138 and 124139.
CREATE TABLE quote_answers (
    SRNO INT NOT NULL REFERENCES quotes (SRNO),
    USER_ID INT NOT NULL,
    ANSWER VARCHAR(10) NOT NULL,
    DEVICE VARCHAR(20),
    ANSWER_DATE TIMESTAMP DEFAULT CURRENT_TIMESTAMP,
    PRIMARY KEY (SRNO, USER_ID)
);
-- Customer 3's quotes: two pending (one already edited once), one sold, one rejected, one on a stone on memo
-- (STAGE M); customer2's one pending quote, on a stone on hold.
INSERT INTO quotes (PACKET_NO, USER_ID, DISC_PER, NET_RATE, QUOTE, QUOTE_PRICE_CTS, QDAY, QDATE, END_QUOTE, ORDER_STATUS,
        COMPANY_NAME, NARRATION, OLD_QUOTE, DEVICE) VALUES
    ('10010001', 3, -25.50, 8940.00, -27.00, 8760.00, 24, DATEADD('HOUR', -2, CURRENT_TIMESTAMP),
        DATEADD('HOUR', 22, CURRENT_TIMESTAMP), 'PENDING', 'Smith Jewels LLC', 'For a client ring', NULL, 'Android'),
    ('10010004', 3, -28.00, 7056.00, -29.00, 6958.00, 48, DATEADD('HOUR', -26, CURRENT_TIMESTAMP),
        DATEADD('HOUR', 22, CURRENT_TIMESTAMP), 'PENDING', 'Smith Jewels LLC', '', -28.50, 'Android'),
    ('10010009', 3, -27.00, 4453.00, -28.00, 4392.00, 24, DATEADD('HOUR', -50, CURRENT_TIMESTAMP),
        DATEADD('HOUR', -26, CURRENT_TIMESTAMP), 'SOLD', 'Smith Jewels LLC', '', NULL, 'Android'),
    ('10010011', 3, -22.00, 6786.00, -24.00, 6612.00, 24, DATEADD('HOUR', -50, CURRENT_TIMESTAMP),
        DATEADD('HOUR', -26, CURRENT_TIMESTAMP), 'REJECT', 'Smith Jewels LLC', '', NULL, 'Android'),
    ('10010003', 3, -18.00, 17220.00, -19.00, 17010.00, 24, DATEADD('HOUR', -2, CURRENT_TIMESTAMP),
        DATEADD('HOUR', 22, CURRENT_TIMESTAMP), 'PENDING', 'Smith Jewels LLC', '', NULL, 'Android'),
    ('10010002', 4, -32.00, 2856.00, -33.00, 2814.00, 24, DATEADD('HOUR', -2, CURRENT_TIMESTAMP),
        DATEADD('HOUR', 22, CURRENT_TIMESTAMP), 'PENDING', 'Shah Gems', '', NULL, 'Android');
-- Bid sessions on new arrivals (look and bid): bids placed between START_TIME and END_TIME are live.
CREATE TABLE bid_sessions (
    SESSION_ID INT IDENTITY(1, 1) PRIMARY KEY,
    SESSION_TYPE VARCHAR(20) NOT NULL,
    START_TIME TIMESTAMP NOT NULL,
    END_TIME TIMESTAMP NOT NULL
);
INSERT INTO bid_sessions (SESSION_TYPE, START_TIME, END_TIME) VALUES
    ('LOOK_AND_BID', DATEADD('HOUR', -1, CURRENT_TIMESTAMP), DATEADD('HOUR', 3, CURRENT_TIMESTAMP));
-- Bids (SAVE_BID), one row a stone and user; HISTORYCNT counts the updates.
CREATE TABLE bids (
    SRNO INT IDENTITY(1, 1) PRIMARY KEY,
    PACKET_NO VARCHAR(20) NOT NULL,
    USER_ID INT NOT NULL,
    SALESMAN_NAME VARCHAR(100),
    CLIENT VARCHAR(100),
    CLIENT_ID VARCHAR(20),
    CLIENT_EMAIL VARCHAR(100),
    SELLER_EMAIL VARCHAR(100),
    RAP DECIMAL(12, 2),
    DISC DECIMAL(6, 2),
    PRICE_CTS DECIMAL(12, 2),
    BID_DISC DECIMAL(6, 2) NOT NULL,
    BID_PRICE_CTS DECIMAL(12, 2) NOT NULL,
    BID_VALUE DECIMAL(14, 2) NOT NULL,
    HISTORYCNT INT DEFAULT 0 NOT NULL,
    BID_FROM VARCHAR(20),
    TRANS_DATE TIMESTAMP DEFAULT CURRENT_TIMESTAMP
);
-- Customer 3: a live bid in this session, one three days ago and one twelve days ago.
INSERT INTO bids (PACKET_NO, USER_ID, SALESMAN_NAME, CLIENT_ID, RAP, DISC, PRICE_CTS, BID_DISC, BID_PRICE_CTS, BID_VALUE,
        HISTORYCNT, BID_FROM, TRANS_DATE) VALUES
    ('10020002', 3, 'Ravi Mehta', '0', 9900, -24.00, 7524.00, -22.99, 7624.00, 9911.20, 1, 'Android',
        DATEADD('MINUTE', -30, CURRENT_TIMESTAMP)),
    ('10020001', 3, 'Ravi Mehta', '0', 7800, -26.00, 5772.00, -25.49, 5812.00, 5230.80, 0, 'Android',
        DATEADD('DAY', -3, CURRENT_TIMESTAMP)),
    ('10010002', 3, 'Ravi Mehta', '0', 4200, -32.00, 2856.00, -31.52, 2876.00, 2070.72, 0, 'Android',
        DATEADD('DAY', -12, CURRENT_TIMESTAMP));
-- Sales for the proforma report: salesman 1's customer 3 bought two stones (proforma made in the office
-- software), salesman 2's customer2 one (booked on the website, proforma pending).
INSERT INTO confirmations (TRANS_NO, PACKET_NO, USER_ID, COMPANY_NAME, SHIP_DIRECT, COUNTRY_NAME, CITY_NAME,
        SOURCE_OF_SALE, BOOKED_FROM, CONFIRM_DATE) VALUES
    (9001, '20000011', 3, 'Smith Jewels LLC', 'Y', '', '', 'PHONE', 'SOFTWARE',
        DATEADD('DAY', -4, CURRENT_TIMESTAMP)),
    (9002, '20000012', 3, 'Smith Jewels LLC', 'N', 'HONG KONG', 'HONG KONG', 'SHOW', 'SOFTWARE',
        DATEADD('DAY', -1, CURRENT_TIMESTAMP)),
    (9003, '20000013', 4, 'Shah Gems', 'N', 'INDIA', 'MUMBAI', 'WEBSITE', 'WEBSITE',
        DATEADD('DAY', -2, CURRENT_TIMESTAMP));
-- The next order (TRANS_NO) numbers, after the ones above.
CREATE SEQUENCE order_nos START WITH 9004;
-- Salesman 1's stones at the New York show.
UPDATE STOCK SET SHOW_BY = 1, SHOW_NAME = 'NEW YORK', INT_STAGE = 'S' WHERE PACKET_NO IN ('20000021', '20000022');

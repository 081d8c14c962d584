package com.example.stockprolite

import android.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.stockprolite.Setup_subscription.SubscriptionActivity_redo
import java.security.SecureRandom
import java.util.Random

class App {

    class Subscription{

        class SubPackageRecycleAdapter_redo(customSubPackage : List<SubPackage>, private val inflater: LayoutInflater, private val activity: SubscriptionActivity_redo):
            RecyclerView.Adapter<SubPackageRecycleAdapter_redo.ViewHolder>(){

            var subPackageList: List<SubPackage> = customSubPackage

            inner class ViewHolder(subView: View): RecyclerView.ViewHolder(subView){
                val subImg : ImageView = subView.findViewById(R.id.sub_img_imgv)
                val subPrice : TextView = subView.findViewById(R.id.sub_price_txt)
                val subName : TextView = subView.findViewById(R.id.sub_name_txt)
                val subPagerImg : ImageView = subView.findViewById(R.id.sub_pgr_img)
                val pkgInfoImgBtn: ImageButton = subView.findViewById(R.id.sub_pkg_info_imgBtn)
                val selectPkgBtn : Button = subView.findViewById(R.id.sub_select_pkg_btn)

                init{
                    subView.setOnClickListener{

                    }

                    selectPkgBtn.setOnClickListener{
                        val zoomEffect = AnimationUtils.loadAnimation(subView.context, R.anim.button_zoom_effect_light)
                        selectPkgBtn.startAnimation(zoomEffect)
                        activity.setPkgSelected(subPackageList[adapterPosition].pkgLetter)
                        activity.removeAllViews()
                        activity.addPaymentSelectionLayout()
                    }

                    pkgInfoImgBtn.setOnClickListener{
                        val zoomEffect = AnimationUtils.loadAnimation(subView.context, R.anim.button_zoom_effect_light)
                        pkgInfoImgBtn.startAnimation(zoomEffect)
                        pkgInfoDialog(adapterPosition)
                    }
                }
            }

            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): ViewHolder {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.custom_subscription_package, parent, false)

                return ViewHolder(v)
            }

            override fun getItemCount(): Int {
                return subPackageList.size
            }

            override fun onBindViewHolder(holder: ViewHolder, position: Int) {

                holder.subImg.setImageResource(subPackageList[position].img)
                holder.subPrice.text = subPackageList[position].priceTag
                holder.subName.text = subPackageList[position].name
                holder.subPagerImg.setImageResource(subPackageList[position].imgPager)
            }

            fun pkgInfoDialog(selectedPkgInt:Int){
                val inflate_view = inflater.inflate(R.layout.modal_pkg_info, null)

                inflate_view.findViewById<ImageView>(R.id.sub_vp_img).setImageResource(subPackageList[selectedPkgInt].vpImg)
                inflate_view.findViewById<TextView>(R.id.sub_vp_desc).text = subPackageList[selectedPkgInt].description

                val alertDialog = AlertDialog.Builder(inflate_view.context)
                alertDialog.setTitle(activity.resources.getString(R.string.Package)+", "+ subPackageList[selectedPkgInt].name)
                alertDialog.setView(inflate_view)
                alertDialog.setCancelable(false)
                alertDialog.setPositiveButton("Ok") { _, _ -> }
                val dialog = alertDialog.create()
                dialog.show()
            }
        }

        class KeyCodes{
            var keyId:Int = 0
            val originalKkeys = arrayOf("","GG8D QT46 Z3DG HQGI", "QNOA KGM9 WBBA HDEL", "HF45 I1K5 YFRV II3E", "Z7RQ BAGK 8MPF 6OBH", "Q8BG P68X XJW5 Q9PC", "61AD YOBK GLJD QML6", "I5K8 NEC7 MU64 83P7", "F3YG GX83 V47V Y5TJ", "3AQB 3M8W OQXI GUEE", "WIWI OGPK VNHL 87FF", "M3PB 875B RTOW 4U9Z", "A4CO 1MFF QFG1 U1XF", "8WMD Q9U2 WXFR NCG9", "ZM7U WPRM DTPT RFZQ", "L9Q2 9ED4 3G3E 7OEM", "2MUW RLRM 6MMX JAIT", "X7RL DQUE ZPB1 3LZP", "IA62 58TC 7GNH YVPO", "UHEZ 3HR6 HX9U BDWX", "1F85 OOV4 8CII AI87", "83JK 2U6V P1E6 BZ53", "KR58 ZJP1 5Q3R CHMH", "H1X4 2W1M ZY3Q CZJJ", "F57P BAQQ FQ7Y R4F2", "BCNW 7247 YK5F U4TJ", "K9VX HUJW 3YM3 742F", "YG7U 9JQF EWGR MHHE", "NI94 VDGI C1RT K2MD", "TX1Y HHUW GZRP 71WY", "UL8Q 73IP 8828 6GEW", "TF2F MENR FJPQ W67E", "QZN9 91O2 GW5E N264", "FDZ1 Z2IA WEX4 NXFW", "G78M LA6C 3CBL OMZE", "EX63 JZGL CMDD M7C6", "644H KR16 K4EG L2BT", "ZDQL 94X8 NCIO LFCL", "O6HF 2GPR XM5E IKAX", "QZ8V R2PH Q175 KAJM", "95BG MZW7 XP9K UQTD", "XHL2 UV7T 7THI 9YT2", "GIPH 48EH DIGF 5HQE", "5LU9 J55U KHTR FF3F", "C18B V1GK IV2A Z7ZM", "ACQW UYG4 FEET AU1H", "ODAE W8L2 HYJC OIVN", "L4FA 136F I6X9 A5L2", "NBHL CU3R ZF41 ZAP8", "OIKO 2H37 TGXJ 4G7B", "T45E Q9E1 59XI DDGC", "966I BGQN TOUM 4KWE", "P1AC G6CT 43C4 CIFM", "IFIE O7GG R629 ARI8", "WCYW MPJB YOO9 3KLK", "G5TT EOT3 IF9D 1HU4", "V8LN XJVE TZJU JY3J", "FL28 FK2P NEJ2 Q3WN", "PBR5 9FOT RFVF JF48", "U9LV LFVX GVPO PD2U", "7FM7 CN7H Y19P G9LZ", "ZIII IMAN R1ZJ WJ4F", "JIIY HQQZ 9TCX 5I8K", "VDIC 8GPU DU8G LLNW", "TNZC MVMJ 4CZ1 HZX3", "ITMB FQNA 6M5O 8NO7", "DD8R 3BRA 53DE 1MC4", "TCDT U13D 6OPB 14CW", "4YQG LXG6 8C5T Q3NK", "A98K CZTP A8DP 22AY", "375D ERI2 Q5GD PLPW", "M1EG 1QNV AYQC T9AG", "LPD4 22MZ XWR5 58UJ", "QJUZ BY42 BUQB F3AZ", "QH7E TQNH UBTH UCLM", "46T7 PYEI BAJR ZOLZ", "M2W8 CXCE A9FP JVHP", "1ZIH GAM1 EVVD UEAY", "9JLH JBRO QH33 RAYH", "CACL BR46 P6QU M792", "FYQ6 CM8C YGT6 U7Y9", "8QMR H4KC 2DC2 8XI3", "UYMF YMJV FLIU ZBA8", "MED9 ANTX PRKG TCMT", "IVCL JYUO 5PFX 5KDR", "YTGC MMR8 9GHZ J2ER", "3BM1 BWYP 72GZ LOKK", "E1G5 ZILE 2OFY ZF8Y", "WU4L 6EDI E8OZ 5HHD", "72CK QYX4 5V5V 448K", "4XEX 2MZJ KWP2 HFE8", "DBQC ZZBA FMAF 3VZ7", "XUEI OEXY V7QH 28YT", "RM4B 35MB W2WJ BLBJ", "Q5LJ HTZ4 GR1N J68H", "INKO 7YBV D8ER RHQY", "8LFF 4174 U83T C41T", "941A 45PE 1O4X G84A", "L5LQ I8NT XG7M NPIV", "23C4 3EGM JOAQ AWRT", "Z923 YACE EO24 CGOL", "ZC3P EVK3 RW5A U6WR", "LOCN X9EJ NQND UVXJ", "CDGT UCID 9KDX AXBR", "OBF8 A8GQ 1T24 RNOD", "RORX 5K86 85UJ K9A1", "E9KU WWC1 5F35 9WCN", "DP3U IB37 KTC6 W95Q", "XRF1 DEYI JHF7 UYNT", "V5O6 DER5 6V4H EGA9", "IGUH KDKW YIE9 X3K6", "WTLF ZAL5 GM7P 9BK4", "AMFL 5CMF Z9TB CAFO", "YJRF M842 24G6 3PAT", "5IPO E55C FIPK Z5WI", "Q8KM EWKM 8FRZ LX2N", "GL89 M6WA E3NU ARIF", "4IWJ VQFV 7E1J 717D", "FNU1 C26T C8RT K1EV", "BC8M 8Z2M OUGK 61TR", "AFFG 7NLL 3O89 LLQ4", "ZEBQ AKA2 N13D XKWU", "QX9C G2OI 65BO EP5D", "XRGW LJ9M Y741 V243", "WRY4 1PHB XE7W JWZV", "3XK1 OQ8P YJ34 P4J6", "8M6E 1BKU 2G9H J1Y5", "CTAB 16KR 5Y79 JRVT", "88PE R9DO 9A3V WR4B", "UW48 4K5K Z6NN N7FY", "6GBN KJFE NVXL CO3F", "FF7Q BT2J OJ5G 92ZQ", "C3OW JN7A GIDI 19B6", "4LN3 LMKQ MBRV 178Y", "AWBK 1JJJ 16NT PQVG", "BVKQ QAV1 GO8Z W9KP", "RIGZ KQ5F R4ZU T2B3", "LVYF RFPG FYPI NAA7", "PI7D 6CKE 9HCQ J2UR", "JQZ3 U9JD 2D67 QA3P", "AB8L IJYI NDA4 4XDL", "6AHO 15HY KPWW MTRZ", "MKO6 38D5 9M1Y OTEM", "D952 I1YT YBL1 FZYR", "FRG1 W6Z1 R3EL DGYQ", "2NZ5 YMPI U5CL B8C6", "5L1Z COGW L2M2 NCCP", "DN91 7PXL DY71 J422", "7HQW GMCI OJE2 AYRP", "KC6P R83M AZH3 J4DT", "DHCG MBF1 WPB2 114I", "REUE 968V YWHX 3QMZ", "RMI3 4884 68HT LJ67", "Q3OB 2GFK W9H6 8F28", "9BDF IFZB 4G1K 98NO", "EHZU P52T PWK5 2XPK", "MD45 HHDJ PK95 VVTL", "M9JR N27P 89BU 5OHT", "9532 WATO KNVL G3VL", "C3WA Z9UT ZAWY EAPC", "NCMA QZ75 W8G9 TQKL", "62AU J7EK APCJ LCPZ", "OJCX 7PQN ZI4U QF9J", "KHG2 PN7F Q52C V3JX", "OAMJ ODM9 DN67 6K4K", "IIG3 TEHN 4DMZ D3AQ", "29WE BE29 R472 4P5G", "QF6X 56LV 7LRR Z5EZ", "78NA ROF9 LJ56 Z184", "XGNN PNX8 K2TN 2JLB", "4XKL JH3B 8YJ2 JXDB", "GIA5 M6TN 7AVQ 4K6P", "8N1P OJWY 94G6 XOYQ", "ZZH4 X56B RLL3 DHVW", "OVTG JUF9 TFZT 11L4", "D8NF NMAB 43UJ CW2U", "BDAZ O913 C11E XM2A", "6U52 N1DW 5GEJ MYMO", "2272 85AK JMMJ YFNF", "36HN TYUU AQ9T 6TDU", "G4NE XWVA RFRO EJEZ", "PIMC AJLP CGIN JAYP", "VYOQ LBJH 8BF5 NW6K", "TE9B 9FZV 3LPT 392F", "V7NA ECQG PIGZ 4RR4", "P1YQ 7FY3 3QLD 231M", "Z3L3 WDVD AMPE LT9E", "C1R9 II79 A6BI Y36X", "GUU5 2KYH QUF2 K791", "GD2H EK6T TYD3 VGT1", "PAVT BFYN R2B3 ECBZ", "94DK 76RQ 8X2W PM5X", "9ZYZ K87E VYLO GLUF", "AI6M TE4U K7D6 ITBK", "66BH Z15W FXAK M9F9", "PPMU IXQ3 OAAC VFL9", "3LFP B5NF 264H CGXY", "WY3H 1WWZ ERVG GEB9", "AEYN KF5M KV3F WKWM", "9I49 HYDC 76IU HD19", "F6Q9 6ZDO 3A7N JGHC")
            var keyString:String =""
            var rand: Random = SecureRandom()
            var lockCode:String = ""

            // Picks a random key (never the empty entry 0) and a puzzle that decides how much of the key's tail is kept
            fun getKeyCode(pkgLetter:String)
            {
                keyId = rand.nextInt(200)

                while(keyId==0){
                    keyId = rand.nextInt(200)

                }

                val puzzle = rand.nextInt(4)

                val strKeyLen = originalKkeys[1].length

                val cutoffInt:IntArray = intArrayOf(4,9,14,9)

                keyString = originalKkeys[keyId].substring(strKeyLen-cutoffInt[puzzle], strKeyLen )

                when(puzzle)
                {
                    0->lockCode= "G3"+pkgLetter+keyId+puzzle
                    1->lockCode= "PR"+pkgLetter+keyId+puzzle
                    2->lockCode= "0F"+pkgLetter+keyId+puzzle
                    3->lockCode= "AE"+pkgLetter+keyId+puzzle
                }
            }
        }
    }
}
